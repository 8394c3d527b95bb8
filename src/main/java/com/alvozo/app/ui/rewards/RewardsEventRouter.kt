/*
 * Routes RewardsSummaryViewModel events by kind: 0 builds a welfare load Single for each input, 1
 * sends a loaded result to detailSubject, and any other kind sends it to refreshSubject.
 */
package com.alvozo.app.ui.rewards

import functions.Callback2
import com.alvozo.app.ui.home.HomeCallbacks
import com.alvozo.app.ui.library.LibraryStateMapper
import requests.WelfareRequests
import app.net.mime.LoadResult

class RewardsEventRouter(
    val vm: RewardsSummaryViewModel,
    val kind: Int,
) : Callback2 {
    override fun invoke(it: Any?): Any = when (kind) {
        0 -> {
            // The input must be an Int or the cast throws, but its value is not used by the
            // request.
            it as Int
            val request = WelfareRequests.load(vm.repository)
            val mapped = io.reactivex.internal.operators.single.SingleMap(request, MissionCallbackAdapter(LibraryStateMapper(18), 19))
            // A failed load yields the HomeCallbacks(22) value instead of an error, so the summary
            // stream keeps running.
            io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, HomeCallbacks(22), null)
        }
        1 -> {
            vm.detailSubject.onNext(it as LoadResult<*>)
            Unit
        }
        else -> {
            vm.refreshSubject.onNext(it as LoadResult<*>)
            Unit
        }
    }
}
