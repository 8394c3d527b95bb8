/*
 * A function object whose work is picked by kind: 0 builds a VIP detail fetch, 1 applies a new VIP
 * info emission, and any other value reacts to the expiry timer. MineVipViewModel creates kinds 0
 * and 1, and kind 1 creates kind 2 for its timer. Together they form a loop: info arrives, a timer
 * is set for a minute past expiry, the timer reports VIP off and requests a refresh, and the
 * refresh fetches detail again.
 */
package com.alvozo.app.ui.mine

import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import io.reactivex.internal.observers.LambdaObserver
import java.util.concurrent.TimeUnit
import app.model.UserVipOwner
import io.reactivex.internal.functions.Functions

class VipInfoCallback(
    private val viewModel: MineVipViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                p as Int
                // Errors are turned into completion, so one failed fetch does not end the
                // ViewModel's refresh chain.
                return io.reactivex.internal.operators.completable.CompletableOnErrorComplete(
                    io.reactivex.internal.operators.completable.CompletableFromSingle(this.viewModel.repo.getVipDetail()),
                    Functions.alwaysTrue()
                )
            }

            1 -> {
                val vipInfo = p as UserVipOwner
                val viewModel = this.viewModel
                viewModel.vipInfoSubject.onNext(vipInfo)
                val isOpening = vipInfo.opening
                val expiryTime = vipInfo.expiryTime
                val isVipLast = viewModel.isVip
                // Nothing is posted or rescheduled when both the opening state and the expiry
                // repeat.
                if (isVipLast != isOpening || viewModel.vipExpireTime != expiryTime) {
                    viewModel.isVip = isOpening
                    viewModel.vipExpireTime = expiryTime
                    viewModel.vipLiveData.postValue(isOpening)
                    // Seconds until one minute after the VIP period ends
                    val delay = 60 + expiryTime - System.currentTimeMillis() / 1000
                    // Timers run only for delays from 1 second up to under 12 hours. An expiry
                    // 3600 s from now gives 3660 and is scheduled; an expiry more than a minute
                    // gone, or more than 12 hours off, sets no timer.
                    if (delay in 1..<43200L) {
                        val disposables = viewModel.disposables
                        // Removing the old timer from the CompositeDisposable also disposes it.
                        viewModel.countdownObserver?.let { disposables.remove(it) }
                        val timer = Observable.timer(delay, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                        val countdown = io.reactivex.internal.operators.observable.ObservableDoOnEach(
                            timer,
                            MineFunctionAdapter(VipInfoCallback(viewModel, 2), 28),
                            Functions.emptyConsumer(),
                            Functions.EMPTY_ACTION,
                            Functions.EMPTY_ACTION,
                        ).subscribe()
                        viewModel.countdownObserver = countdown as LambdaObserver<*>

                        disposables.add(countdown)
                    }
                }
                return Unit
            }

            else -> {
                // Expiry has passed, so VIP is reported off and a refresh is requested.
                // MineVipViewModel routes that refresh to kind 0 to reload detail.
                val counter = p as Long
                // Uses postValue because the timer emits on an io thread.
                this.viewModel.vipLiveData.postValue(false)
                this.viewModel.refreshSubject.onNext(1)
            }
        }
        return Unit
    }
}
