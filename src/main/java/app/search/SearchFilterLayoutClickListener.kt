/*
 * Handles the two buttons of the filter panel. Kind 0 applies the pending tag, status and sort
 * choices and reports them to onSubmitListener, and any other kind hands the panel and view to
 * SearchFilterLayout.resetAndHide.
 */
package app.search

import android.view.View
import com.alvozo.app.ui.search.result.SearchFilterLayout
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class SearchFilterLayoutClickListener(private val layout: SearchFilterLayout,
                                       private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // 应用待定的筛选条件，并通知是否有变化
                layout.visibility = View.GONE
                // The comparison must run before the pending values are copied over, because
                // afterwards they would always match. For example, an applied status of null and a
                // pending status that is set gives changed = true.
                val changed = layout.tagSelection != layout.tagFilter
                        || layout.statusSelection != layout.statusFilter
                        || layout.sortSelection != layout.sortFilter
                layout.tagSelection = layout.tagFilter
                layout.statusSelection = layout.statusFilter
                layout.sortSelection = layout.sortFilter
                // Pending fields are nulled once applied, and reopening the panel refills them
                // from the applied ones.
                layout.tagFilter = null
                layout.statusFilter = null
                layout.sortFilter = null
                layout.onSubmitListener?.invoke(
                    changed,
                    layout.tagSelection,
                    layout.statusSelection,
                    layout.sortSelection
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            }
            else -> {
                SearchFilterLayout.resetAndHide(layout, v)
            }
        }
    }
}
