package callbacks

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.priterix.PriteRixFragment
import app.priterix.PriteRixViewModel

/**
 * The Rx callback adapter under the name the recommend (PriteRix) list uses; kind 21 (its delegate
 * the fragment) is also the list's pull to refresh, which requests the recommendation again.
 */
class CallbackAdapter(delegate: Any, kind: Int) :
    com.alvozo.app.FunctionConsumer(delegate, kind), SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        ((delegate as PriteRixFragment).recommendViewModel.value as PriteRixViewModel).loadRecommend()
    }
}
