/*
 * Adapts one target object to several RxJava and Android callback roles. The interface method that
 * gets called picks the role, and kind then picks the cast applied to target. onRefresh ignores
 * kind and drives a HomeFragment reload.
 */
package app.comment.model

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.binding.HomeFragBinding
import functions.ValueConsumer
import functions.ValueFunction
import io.reactivex.functions.Predicate
import homepage.HomeCallback
import app.channel.HomeFragment
import listener.ResultListener
import app.net.http.MapCallback
import result.ResultWrapper
import score.ScoreCallback
import functions.ZeroArgFunction

/**
 * Single class that implements several callback interfaces; [kind] selects what is done
 * with [target] when one of them is invoked.
 */
class ActionWrapper(@JvmField val target: Any, @JvmField val kind: Int) :
    ValueFunction, ValueConsumer, Predicate<Any>, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Every kind but 8 casts target to MapCallback and returns its result for o. Kind 8 ignores o,
     * calls a ZeroArgFunction and wraps its result in ResultWrapper. A target of the wrong type
     * throws ClassCastException.
     */
    override fun apply(o: Any): Any? {
        return when (kind) {
            0 -> (target as MapCallback).invoke(o)
            4 -> (target as MapCallback).invoke(o)
            6 -> (target as MapCallback).invoke(o)
            7 -> (target as MapCallback).invoke(o)
            8 -> ResultWrapper((target as ZeroArgFunction).invoke())
            11 -> (target as MapCallback).invoke(o)
            21,
            22,
            -> (target as MapCallback).invoke(o)
            else -> (target as MapCallback).invoke(o)
        }
    }

    /**
     * Shows the spinner first and re-enables load-more. It then calls the view model's onCleared
     * and empties its items, and only after that calls loadChannel(true), so the reload starts
     * from an empty list.
     */
    override fun onRefresh() {
        val model = target as HomeFragment
        (model.binding!! as HomeFragBinding).homePageRefresh.isRefreshing = true
        model.loadMoreListener.setHasMoreData(true)
        model.exclusiveController.refreshData()
        val viewModel = model.viewModel
        viewModel.onCleared()
        viewModel.items.clear()
        viewModel.loadChannel(true)
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            else -> (target as MapCallback).invoke(o) as Boolean
        }
    }

    /**
     * Kinds 1 to 3 expect a ViewModelCallback, 12 a ResultListener, 18 to 20 a ScoreCallback, and
     * any other kind a HomeCallback.
     */
    override fun accept(o: Any) {
        when (kind) {
            1, 2, 3 -> (target as ViewModelCallback).invoke(o)
            12 -> (target as ResultListener).invoke(o)
            18, 19, 20 -> (target as ScoreCallback).invoke(o)
            25, 26, 27 -> (target as HomeCallback).invoke(o)
            else -> (target as HomeCallback).invoke(o)
        }
    }

}
