/*
 * Holds the fan ranking of one book. Construction starts a fetch, and each fetch maps the remote
 * rank list and passes success and failure to two view-model consumers. Every subscription goes
 * into one composite that is cleared together with the view model.
 */
package com.alvozo.app.ui.bookdetail.topfans

import androidx.lifecycle.ViewModel
import com.alvozo.app.ui.bookdetail.index.BookIndexConsumer
import com.elritix.data.FunctionAdapter
import com.elritix.data.ModelMapper
import com.elritix.data.UserBookRepository
import app.net.mime.LoadResult

class TopFansViewModel(
    private val bookId: Int,
    private val bookRepo: UserBookRepository
) : ViewModel() {
    private val compositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Because this is a BehaviorSubject, each new observer receives the latest load state it
     * holds.
     */
    @JvmField
    val stateSubject: io.reactivex.subjects.BehaviorSubject<LoadResult<List<ItemFans>>> =
        androidx.media3.exoplayer.newSubject("create(...)")

    init {
        loadFans()
    }

    /**
     * Clearing disposes the held subscriptions, so a request still in flight delivers no callbacks
     * once the view model is gone.
     */
    override fun onCleared() {
        this.compositeDisposable.clear()
    }

    /**
     * Each call adds one more subscription, and earlier ones stay in the composite until
     * onCleared.
     */
    fun loadFans() {
        val fanRanks = bookRepo.dataStore.remote.api.getRewardRankList(this.bookId, 20)
        // Map the response, chain the two view model callbacks and keep the subscription until cleared
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            fanRanks,
            FunctionAdapter(com.elritix.data.ModelMapper3(3), 22),
        )
        val withFirstCallback = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            BookIndexConsumer(TopFansViewModelConsumer(this, 0), 11),
        )
        this.compositeDisposable.add(
            io.reactivex.internal.operators.single.SingleDoOnError(
                withFirstCallback,
                BookIndexConsumer(TopFansViewModelConsumer(this, 1), 12),
            ).subscribe()
        )
    }
}
