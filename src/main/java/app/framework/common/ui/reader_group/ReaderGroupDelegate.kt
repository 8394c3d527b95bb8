/*
 * Forwards interface calls to one wrapped object, with the int type picking which object class it
 * is cast to. apply returns the delegate's result, accept drops it, and onRefresh ignores type. A
 * type whose cast does not match the delegate's real class throws ClassCastException.
 */
package app.framework.common.ui.reader_group

import action.ActionHandler
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import detail.DetailActionHandler
import app.gift.vote.DialogActionHandler
import functions.ValueConsumer
import functions.ValueFunction
import listing.ListEventHandler
import listing.LoadMoreFooter
import listing.RefreshableListFragment

/**
 * Reader fragment delegate class that handles various UI interactions
 * Uses a simple delegate pattern with type-based dispatch
 */
class ReaderGroupDelegate(
    val delegate: Any,
    val type: Int
): ValueFunction, ValueConsumer, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Type 1 returns the result of ReaderGroupActionHandler.invoke; every unlisted type, such as 3
     * or 20, casts to a0_2.
     */
    override fun apply(p0: Any): Any? = when(type) {
        0->(delegate as androidx.compose.runtime.f1_2).invoke(p0)
        1->(delegate as ReaderGroupActionHandler).invoke(p0)
        2->(delegate as androidx.compose.runtime.f1_2).invoke(p0)
        15, 17, 19 -> (delegate as androidx.compose.runtime.f1_2).invoke(p0)
        else -> (delegate as androidx.compose.runtime.snapshots.a0_2).invoke(p0)
    }

    override fun accept(p0: Any?) {
        when(type) {
            // Types 3 and 4 call the action handler here, and its return value is dropped.
            3, 4-> (delegate as ReaderGroupActionHandler).invoke(p0)
            5->(delegate as ActionHandler).invoke(p0)
            6, 7, 8, 9 -> (delegate as androidx.compose.runtime.f1_2).invoke(p0)
            12, 13, 14 -> (delegate as ListEventHandler).invoke(p0)
            23, 24, 25, 26, 27, 28 -> (delegate as DetailActionHandler).invoke(p0)
            else -> (delegate as DialogActionHandler).invoke(p0)
        }
    }

    /**
     * hasMoreData is set to true before refresh is requested.
     */
    override fun onRefresh() {
        (delegate as RefreshableListFragment).run {
            (mFetchStatus.value as LoadMoreFooter).hasMoreData = true
            listViewModel.refresh()
        }
    }

}
