package com.alvozo.app.ui.gift.giftwall

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newSubject
import com.alvozo.app.ui.bookdetail.PageState
import com.alvozo.app.ui.discover.LambdaAdapter
import com.elritix.data.FunctionAdapter
import com.elritix.data.ModelMapper
import com.elritix.data.UserBookRepository
import io.reactivex.internal.operators.maybe.MaybeCallbackObserver

class GiftWallViewModel(
        val bookId: Int,
        private val bookRepo: UserBookRepository
) : ViewModel() {
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    val stateSubject: io.reactivex.subjects.BehaviorSubject<PageState> = newSubject("create(...)")
    val dataSubject: io.reactivex.subjects.BehaviorSubject<List<*>> = newSubject("create(...)")

    /** The gift wall's paging, as GiftWallFragment reads it: the page last asked for (1 is the first, which init loads). */
    var offset: Int = 1
    val statusSubject: io.reactivex.subjects.BehaviorSubject<Status> = newSubject("create(...)")

    /**
     * The first load starts as soon as the view model is created.
     */
    init {
        loadPage(0)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun loadPage(type: Int) {
        // Only type varies between calls; the arguments 1 and 15 are fixed.
        val result = bookRepo.store.remote.api.getRewardHistory(bookId, 1, 15, type)
        val mapped = io.reactivex.internal.operators.single.e_2(result, FunctionAdapter(com.elritix.data.ModelMapper3(6), 25), 2)
        val filter = LambdaAdapter(GiftWallLoadHandler(this, 0), 21)
        val onSuccess = LambdaAdapter(GiftWallLoadHandler(this, 1), 22)
        val onError = LambdaAdapter(GiftWallLoadHandler(this, 2), 23)
        val observer = MaybeCallbackObserver<Any?>(onSuccess, onError, io.reactivex.internal.functions.Functions.EMPTY_ACTION)
        // only non-empty pages reach onSuccess
        try {
            // A NullPointerException is rethrown unchanged; any other throwable is wrapped in a
            // NullPointerException with the original as its cause.
            mapped.filter(filter).subscribe(observer)
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            io.reactivex.exceptions.Exceptions.throwIfFatal(e)
            val failure = NullPointerException("subscribeActual failed")
            failure.initCause(e)
            throw failure
        }
        // Each call adds a new observer, and nothing here stops an earlier load.
        disposables.add(observer)
    }

    /** Loads the wall again from page [offset] + 1; the list shown is the one then loaded. */
    fun loadRewards(offset: Int) {
        this.offset = offset
        statusSubject.onNext(Status.Refreshing)
        requestData()
    }

    /** Loads the page after the [loaded] gifts shown (15 a page), as the wall's load-more asks. */
    fun loadMore(loaded: Int) {
        offset = loaded / 15
        requestData()
    }

    /** Loads the next page of 15 gifts; each page comes to dataSubject and its count to statusSubject. */
    fun requestData() {
        offset += 1
        val page = bookRepo.store.remote.api.getRewardHistory(bookId, 1, 15, (offset - 1) * 15)
        val mapped = io.reactivex.internal.operators.single.SingleMap(page, FunctionAdapter(com.elritix.data.ModelMapper3(6), 25))
        disposables.add(mapped.subscribe({
            val list = it as List<*>
            dataSubject.onNext(list)
            statusSubject.onNext(Status.Success(list.size))
            statusSubject.onNext(if (list.size < 15) Status.LoadAll else Status.LoadingFinish)
        }, {
            statusSubject.onNext(Status.Error)
        }))
    }
}
