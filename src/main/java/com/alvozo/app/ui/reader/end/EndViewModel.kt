package com.alvozo.app.ui.reader.end

import app.profile.SwitchingAdapter
import androidx.lifecycle.ViewModel
import app.framework.common.ui.reader_group.ReaderGroupTask
import com.elritix.data.UserBookRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.FunctionAdapter2
import com.elritix.data.ModelMapper3
import app.rxsupport.ApiErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.locator.ServiceLocator
import mapping.ResponseMapper
import app.framework.common.ui.reader_group.getBook
import com.elritix.data.FunctionAdapter
import io.reactivex.internal.functions.Functions

/**
 * Loads book details, last-page info and end-page books on construction. Every subscription goes
 * into disposable.
 */
class EndViewModel(
    val bookId: Int,
    val bookRepo: UserBookRepository,
    val recommendRepository: BookShelfRepository,
) : ViewModel() {

    val sessionRepo = ServiceLocator.getSearchHistoryStore()
    val disposable = CompositeDisposable()

    val bookSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val loadErrorSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val recordSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val refreshSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val retrySubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val eventSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val stateSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val actionSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val lastPageSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    /** The book's share info for the end page's share row (EndFragment kind 6 reads it). */
    val shareSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    /** The collected recommended books, as ReaderGroupTask kind 2 pushes them when recordSubject completes (the fragment's recommendSubject). */
    val booksSubject get() = stateSubject

    /** The collected recommendations and the next offset to load, as MultiLambda kind 22 pushes them. */
    val recommends get() = recordSubject
    val nextPage get() = refreshSubject

    /**
     * Property initialisers run in declaration order, so all subjects exist before fetchBook runs.
     */
    init {
        fetchBook()
    }

    fun fetchBook() {
        val repo = bookRepo
        val bookId = this.bookId

        // Book details
        val book = repo.getBook(bookId, false)
        val observer = ConsumerSingleObserver<Any>(
            EndForwarder(EndEventHandler2(this, 5), 5),
            EndForwarder(EndEventHandler2(this, 3), 3)
        )
        book.subscribe(observer)
        // Added so the observer is disposed together with the other subscriptions.
        disposable.add(observer)

        // Last page information
        val response = repo.store.remote.api.getLastPageBookInfo(bookId)
        val info = io.reactivex.internal.operators.single.SingleMap(response, SwitchingAdapter(ResponseMapper(1), 4))
        // Reads the shared resolver so that it is initialised before use
        ApiErrorMapper.lazyMapper
        val errorHandler = androidx.media3.exoplayer.newEmptyCollectionFor(info, "it")
        val resolved = io.reactivex.internal.operators.single.e_2(info, FunctionAdapter(errorHandler, 7), 1)
        // Handed on on the main thread: after the end page that made this model has subscribed.
        val lastPage = io.reactivex.internal.operators.single.SingleMap(resolved, FunctionAdapter2(ModelMapper3(7), 26))
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        disposable.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(lastPage, EndForwarder(EndEventHandler2(this, 0), 3)).subscribe()
        )

        // End-page books, loaded again for every offset pushed to refreshSubject
        val fetchEndPage = EndForwarder(EndEventHandler2(this, 4), 4)
        val refresh = refreshSubject
        // Each offset on refreshSubject becomes a new end-page request through kind 4.
        disposable.add(io.reactivex.internal.operators.observable.ObservableFlatMapSingle(refresh, fetchEndPage as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false).subscribe())

        // Collects records until the stream completes, then hands them over
        val records = ArrayList<Any>()
        val collect = EndForwarder(MessageCollector(0, records), 6)
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        // Each record is appended to the same list that is later passed to ReaderGroupTask.
        val collected = io.reactivex.internal.operators.observable.ObservableDoOnEach(recordSubject, collect, emptyConsumer, emptyAction, Functions.EMPTY_ACTION)
        // Runs only when recordSubject completes, and receives every record collected up to then.
        val onComplete = ReaderGroupTask(2, this, records)
        disposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(collected, emptyConsumer, emptyConsumer, onComplete, Functions.EMPTY_ACTION).subscribe()
        )

        // Offset 0 triggers the first end-page load. It is pushed after subscribing so that the
        // subscription receives it.
        refresh.onNext(0)
    }

    override fun onCleared() {
        disposable.dispose()
        super.onCleared()
    }
}
