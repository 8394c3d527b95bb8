/*
 * Click handler for the search result screen, where the action code chooses what a tap does. Code
 * 0 opens the filter panel over the whole activity, codes 1 and any unlisted code ask the host
 * SearchActivity to submit its search, and code 2 repeats the view model's search for the
 * fragment's keyword. Every branch reports the click to SensorsDataAutoTrackHelper after doing its
 * work.
 */
package app.search

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.alvozo.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchFilterClickListener(
    private val fragment: SearchResultFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // 首次点击时把筛选面板加到页面上，之后重新显示并恢复已选条件
                if (fragment.filterLayout.value.parent == null) {
                    (fragment.requireActivity().window.decorView as ViewGroup).findViewById<FrameLayout>(android.R.id.content)
                        .addView(
                            fragment.filterLayout.value,
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                            )
                        )
                } else {
                    // Copying the applied selections into the pending fields makes the reopened
                    // panel start from what is in effect. SearchFilterLayoutClickListener later
                    // copies them back and nulls the pending fields.
                    fragment.filterLayout.value.run {
                        visibility = View.VISIBLE
                        tagFilter = tagSelection
                        statusFilter = statusSelection
                        sortFilter = sortSelection
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val activity = fragment.requireActivity()
                // When the host activity is not a SearchActivity, nothing is submitted and only
                // the click is tracked.
                if (activity is SearchActivity) {
                    activity.submitSearchIfNotEmpty()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                fragment.viewModel.search(fragment.keyword)
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                val activity = fragment.requireActivity()
                if (activity is SearchActivity) {
                    activity.submitSearchIfNotEmpty()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
