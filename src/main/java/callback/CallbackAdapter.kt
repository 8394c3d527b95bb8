package callback

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.recommend.RecommendMoreFragment

/**
 * The Rx callback adapter under the name the recommend-more list uses; kind 11 (its delegate the
 * fragment) is also the list's pull to refresh, which requests the list again.
 */
class CallbackAdapter(delegate: Any, kind: Int) :
    com.alvozo.app.FunctionConsumer(delegate, kind), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        (delegate as RecommendMoreFragment).recommendViewModel.loadRecommend()
    }
}
