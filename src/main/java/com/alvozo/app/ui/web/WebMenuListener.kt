/*
 * Handles pull-to-refresh and toolbar menu clicks for ExternalWebFragment. Both refresh paths
 * reset the progress bar to 0, show it, and reload the WebView. The "more" item opens a MenuDialog
 * wired back to the fragment. Every menu click is tracked and reported as handled.
 */
package com.alvozo.app.ui.web

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.MultiLambda
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.ranking.RankingCallback
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.WebViewBinding

class WebMenuListener(private val fragment: ExternalWebFragment) : SwipeRefreshLayout.OnRefreshListener, Toolbar.OnMenuItemClickListener {
    override fun onRefresh() {
        (fragment.binding as WebViewBinding).webProgress.progress = 0
        (fragment.binding as WebViewBinding).webProgress.visibility = View.VISIBLE
        (fragment.binding as WebViewBinding).webView.reload()
        (fragment.binding as WebViewBinding).webRefreshLayout.isRefreshing = false
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.web_action_refresh) {
            (fragment.binding as WebViewBinding).webProgress.progress = 0
            (fragment.binding as WebViewBinding).webProgress.visibility = View.VISIBLE
            (fragment.binding as WebViewBinding).webView.reload()
        } else if (item.itemId == R.id.web_action_more) {
            // 建一个 Fragment，实现与 ExternalWebFragment 的通信
            val menuDialog = MenuDialog().apply {
                onBundleCallback = MultiLambda(25, fragment, this)
                menuCallback = RankingCallback(fragment, 3)
            }
            // Using the fragment's child fragment manager ties the dialog to the fragment rather
            // than to the activity.
            menuDialog.show(fragment.childFragmentManager, null)
        }

        SensorsDataAutoTrackHelper.trackMenuItem(item)
        // Returns true for every item, including unknown ids, so each click counts as consumed.
        return true
    }
}
