/*
 * Routes clicks on the genre screen by kind: 0 calls d() on the activity's back-press dispatcher,
 * 1 shows the filter overlay, and any other kind refreshes the view model; each branch then tracks
 * the click.
 */
package app.genre.filter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class BackClickListener(
    val owner: GenreMoreFragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                owner.requireActivity().onBackPressedDispatcher.d()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }

            1 -> {
                owner.run {
                    // A filter layout with no parent has never been attached, so it is added to
                    // the content frame; later clicks only make it visible again.
                    if (filterHelper.value.parent == null) {
                        val rootView = requireActivity().window.decorView as ViewGroup
                        val container = rootView.findViewById<FrameLayout>(android.R.id.content)
                        container.addView(filterHelper.value)
                    } else {
                        filterHelper.value.run {
                            visibility = View.VISIBLE

                            // Copying the applied filters into the pending ones drops choices made
                            // earlier but never applied.
                            pendingStatusFilter = appliedStatusFilter
                            pendingSortFilter = appliedSortFilter
                        }
                    }

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }

            else -> {
                owner.run {
                    viewModel.refresh()

                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                }
            }
        }
    }
}
