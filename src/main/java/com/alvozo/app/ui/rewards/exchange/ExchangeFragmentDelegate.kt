/*
 * Wraps one target so it can act as an RxJava Consumer or Function or as a SwipeRefreshLayout
 * refresh listener, casting target to the type each entry point needs. apply maps through a
 * LibraryStateMapper, onRefresh refreshes the fragment's event helper, and accept forwards by
 * action code.
 */
package com.alvozo.app.ui.rewards.exchange

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvozo.app.ui.library.LibraryStateMapper
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import app.net.mime.LoadResult

class ExchangeFragmentDelegate(
    val target: Any,
    val action: Int
) : Consumer<Any?>, SwipeRefreshLayout.OnRefreshListener, Function<Any, LoadResult<*>> {

    override fun apply(p0: Any): LoadResult<*> =
        (target as LibraryStateMapper).invoke(p0) as LoadResult<*>

    override fun onRefresh() {
        (target as ExchangeFragment).getEventHelper().refresh()
    }

    override fun accept(arg: Any?) {
        // actions 0 and 1 forward to fragment callbacks, all others to view model handlers
        when (action) {
            0, 1 -> (target as ExchangeFragmentCallback).invoke(arg)
            else -> (target as ExchangeEventHandler).invoke(arg)
        }
    }
}
