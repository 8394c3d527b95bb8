/*
 * Holds a book's comment screen state. It loads the book once, pages through comments and sends
 * debounced like toggles, publishing each outcome on subjects the UI observes. Each chain routes
 * its results through CommentEventHandler2, wrapped in RxFunctionAdapter, and each subscription
 * goes into disposables. The cursor links successive requests: the state handler stores the
 * server's next cursor after every page, and loadComments reads it.
 */
package com.alvozo.app.ui.comment

import androidx.lifecycle.ViewModel
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.UserBookRepository
import java.util.concurrent.TimeUnit
import kotlin.Pair
import app.dispatch3.Dispatcher
import comment.Comment
import app.model.Book
import app.net.mime.LoadResult
import app.net.mime.NoMoreState
import io.reactivex.internal.functions.Functions

class CommentViewModel(
    val bookId: Int,
    val commentRepo: Dispatcher,
    bookRepo: UserBookRepository,
    val repo: BlockComplaintRepository,
) : ViewModel() {

    /**
     * Position for the next page request: reset to 0 to load from the start, and negative once the
     * list is exhausted.
     */
    var cursor: Int = 0
    @JvmField val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /** The comment repository under the name the comment menu's runner reads. */
    @JvmField val repository: Dispatcher = commentRepo
    val stateSubject: io.reactivex.subjects.BehaviorSubject<LoadResult<*>> = androidx.media3.exoplayer.newSubject("create(...)")
    val dataSubject: io.reactivex.subjects.BehaviorSubject<Book> = androidx.media3.exoplayer.newSubject("create(...)")
    val reloadSubject: io.reactivex.subjects.PublishSubject<Pair<Int, Comment>> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val resultSubject: io.reactivex.subjects.PublishSubject<LoadResult<*>> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val loadingSubject: io.reactivex.subjects.BehaviorSubject<LoadResult<*>> = androidx.media3.exoplayer.newSubject("create(...)")
    val errorSubject: io.reactivex.subjects.PublishSubject<LoadResult<*>> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val likeSubject: io.reactivex.subjects.BehaviorSubject<LoadResult<*>> = androidx.media3.exoplayer.newSubject("create(...)")
    /**
     * Sent as the last argument of every comments request; only reloadFromPage changes it.
     */
    var page = 1

    init {
        val bookDisposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            bookRepo.fetchBookChapters(this.bookId, false),
            RxFunctionAdapter(CommentEventHandler2(this, 4), 6),
        ).subscribe()
        this.disposables.add(bookDisposable)
        loadComments()
        // Like toggles are debounced before being sent
        val reloadEvents = this.reloadSubject.hide()
            .debounce(400L, TimeUnit.MILLISECONDS)
        // Handler 0 receives only the last toggle of a burst, so a second tap within 400 ms
        // replaces the first instead of sending two votes.
        this.disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                reloadEvents,
                RxFunctionAdapter(CommentEventHandler2(this, 0), 2),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }

    override fun onCleared() {
        // Disposes every pending load and vote chain, so no handler writes to the subjects after
        // the view model is gone.
        this.disposables.clear()
    }

    fun loadComments() {
        // A negative cursor means there are no further pages
        if (this.cursor < 0) {
            this.stateSubject.onNext(LoadResult(NoMoreState, null))
        } else {
            val comments = this.commentRepo.fetchComments(this.bookId, 1, this.cursor, null, null, this.page)
            // Handler 5 classifies the page as empty, exhausted or successful; adapter type 7
            // casts its result to LoadResult.
            val mapped = io.reactivex.internal.operators.single.SingleMap(comments, RxFunctionAdapter(CommentEventHandler2(this, 5), 7))
            val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, com.google.firebase.remoteconfig.e_2(22), null)
            // Handler 6 publishes the result and stores the next cursor, so the next call
            // continues where this page ended.
            val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                fallback,
                RxFunctionAdapter(CommentEventHandler2(this, 6), 8),
            ).subscribe()
            this.disposables.add(disposable)
        }
    }

    fun reloadFromPage(page: Int) {
        // Resetting first keeps a negative cursor left over from an exhausted list from
        // short-circuiting the new load.
        this.cursor = 0
        this.page = page
        loadComments()
    }

    /** The rows a page holds, as the comment list counts them. */
    val pageSize = 20

    /** The comments again from the first page, in the order [page] names. */
    fun loadBookCommentList() {
        this.cursor = 0
        loadComments()
    }
}
