/*
 * Keeps the user's VIP state current. In init it subscribes to a cached flow keyed
 * "user_detail_vip_info" and passes each emission to VipInfoCallback kind 1, which updates isVip,
 * vipExpireTime and vipLiveData. It also debounces refreshSubject and turns each value into
 * VipInfoCallback kind 0, a completable that fetches VIP detail from repo. Every subscription,
 * including the expiry timer kept in countdownObserver, is held in disposables and ends in
 * onCleared.
 */
package com.alvozo.app.ui.mine

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import app.rxsupport.KeyedFlowCache
import com.alvozo.app.ui.bookdetail.BookDetailSupplier
import com.elritix.data.UserRepository
import io.reactivex.internal.observers.LambdaObserver
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import java.util.concurrent.TimeUnit
import app.locator.ServiceLocator
import io.reactivex.internal.functions.Functions

class MineVipViewModel(val repo: UserRepository) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    var vipExpireTime: Long = 0
    /**
     * Latest expiry timer. Kind 1 removes it from disposables before adding a new one, so at most
     * one timer is pending.
     */
    var countdownObserver: LambdaObserver<*>? = null
    val vipInfoSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val refreshSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    /**
     * Null until the first VIP info arrives, so that first emission always counts as a change.
     */
    var isVip: Boolean? = null
    val vipLiveData: MutableLiveData<Boolean> = MutableLiveData()

    init {
        ServiceLocator.getReaderStore()
        io.reactivex.subjects.BehaviorSubject.create<Any>()
        this.disposables.add(
            FlowableDoOnEach(
                KeyedFlowCache.cachedFlow("user_detail_vip_info", BookDetailSupplier(this.repo, 13)),
                MineFunctionAdapter(VipInfoCallback(this, 1), 27),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Refresh requests that arrive within 250 ms collapse into one fetch.
        this.disposables.add(
            ObservableFlatMapCompletableCompletable(
                refreshSubject.debounce(250L, TimeUnit.MILLISECONDS),
                MineFunctionAdapter(VipInfoCallback(this, 0), 26) as io.reactivex.functions.Function<Any?, io.reactivex.CompletableSource>,
                false
            ).subscribe()
        )
    }

    override fun onCleared() {
        disposables.clear()
    }
}
