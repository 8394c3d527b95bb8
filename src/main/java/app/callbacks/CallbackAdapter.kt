package app.callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.channel.HomeFragment

/**
 * The Rx callback adapter under the name the channel page uses; kind 29 (its delegate the channel
 * fragment) is also the page's pull to refresh, which loads the channel's first page again.
 */
class CallbackAdapter(delegate: Any, kind: Int) :
    com.alvozo.app.FunctionConsumer(delegate, kind), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        (delegate as HomeFragment).viewModel.loadChannel(false)
    }
}
