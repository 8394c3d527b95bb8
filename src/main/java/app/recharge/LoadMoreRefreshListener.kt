/*
 * Connects the recharge history list's paging gestures to its view model. Load-more asks for the
 * records after the rows already shown, and pull-to-refresh cancels pending requests and reloads
 * from offset 0.
 */
package app.recharge

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter

/**
 * @description  上拉加载更多listener
 */

class LoadMoreRefreshListener(val fragment: RechargeHistoryFragment) :
    BaseQuickAdapter.RequestLoadMoreListener,
    SwipeRefreshLayout.OnRefreshListener {

    override fun onLoadMoreRequested() {
        val data = fragment.adapter.data
        // The offset is the number of rows shown, so with 30 rows loaded the next request starts
        // at 30.
        fragment.viewModel.value.loadPage(data.size)
    }

    override fun onRefresh() {
        fragment.viewModel.value.also {
            // Clearing first stops an in-flight page from being appended after the reload starts.
            it.disposables.clear()
            it.loadPage(0)
        }
    }
}
