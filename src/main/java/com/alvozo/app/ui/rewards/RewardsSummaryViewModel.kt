/*
 * Keeps rewards summary state in Rx subjects and wires two chains at construction. The first is a
 * one-shot welfare sign load whose outcome goes to refreshSubject. The second is a standing chain
 * that turns each summarySubject input into a welfare load and publishes the result to
 * detailSubject. Both subscriptions live in one CompositeDisposable, which is cleared in
 * onCleared.
 */
package com.alvozo.app.ui.rewards

import androidx.lifecycle.ViewModel
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.home.HomeCallbacks
import com.elritix.data.AppInfoRepository
import com.elritix.data.WelfareRepository
import app.locator.ServiceLocator
import io.reactivex.internal.functions.Functions

class RewardsSummaryViewModel(
    val repository: WelfareRepository
) : ViewModel() {

    val disposable = io.reactivex.disposables.CompositeDisposable()

    val summarySubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val detailSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val appInfoRepository: AppInfoRepository = ServiceLocator.appInfoRepository
    val errorSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val refreshSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")
    val loadingSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    /** The check-in's state (the loading subject), under the name the check-in handler publishes it by. */
    val checkInSubject: io.reactivex.subjects.BehaviorSubject<Any> get() = loadingSubject

    init {
         // Errors are replaced by the HomeCallbacks(23) value before doOnSuccess, so
         // refreshSubject receives a value on failure too.
         val mapped = io.reactivex.internal.operators.single.SingleMap(repository.loadWelfareSign(), MissionCallbackAdapter(LibraryStateMapper(19), 22))
         val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, HomeCallbacks(23), null)
         val handled = io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, MissionCallbackAdapter(RewardsEventRouter(this, 2), 23))
         disposable.add(io.reactivex.internal.operators.single.SingleDoOnError(handled, HomeCallbacks(LibraryStateMapper(20), 21)).subscribe())
         // Runs after every subject property is initialized, because they are all declared above
         // this init block.
         bindStateMapping()
    }

    private fun bindStateMapping() {
        // flatMapSingle runs loads concurrently, so two quick inputs can publish their results to
        // detailSubject in completion order rather than input order.
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                io.reactivex.internal.operators.observable.ObservableFlatMapSingle(summarySubject, MissionCallbackAdapter(RewardsEventRouter(this, 0), 20) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false),
                MissionCallbackAdapter(RewardsEventRouter(this, 1), 21),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    /**
     * clear() disposes both chains; the subjects themselves are not completed.
     */
    override fun onCleared() {
        disposable.clear()
    }

}
