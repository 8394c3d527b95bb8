/*
 * Holds the reactive state of a book's detail screen. Most loaders build an RxJava Single or
 * Flowable chain on a repository, pass its result to a numbered BookDetailCallbacks case, and keep
 * the subscription in the shared disposables set. loadBookDetail is the entry point. It parses the
 * id, clears every earlier subscription and signals LOADING on errorSubject. It then starts the
 * shelf, comment, scroll, user, reward, recommendation and extension-check chains for that id.
 * Screens read the results from the Behavior and Publish subjects, several of which are also
 * exposed under alias getters, and onCleared clears the set when the view model is discarded.
 */
package com.alvozo.app.ui.bookdetail

import androidx.lifecycle.ViewModel

import bookset.BookSetRepository

import com.elritix.data.UserBookRepository
import com.elritix.data.BookShelfRepository
import com.elritix.data.ModelMapper3
import com.elritix.data.MapperAdapter
import com.elritix.data.ModelMapperAdapter
import com.elritix.data.UserRepository

import app.comment.CommentApi
import app.comment.CommentApiHolder
import commentdata.CommentRepository
import common.LazyHolder
import helper.ContextHelper

import io.reactivex.internal.observers.ConsumerSingleObserver

import java.util.concurrent.TimeUnit

import app.net.mime.LoadResult
import app.net.mime.LoadState
import app.locator.ServiceLocator
import io.reactivex.schedulers.Schedulers
import com.elritix.data.FunctionAdapter
import io.reactivex.internal.functions.Functions

/**
 * bookId is mutable because loadBookDetail overwrites it, and every loader reads the current value
 * when it is called. A loader run after a reload therefore targets the new book.
 */
class BookDetailViewModel2(
    @JvmField var bookId: Int,
    @JvmField val bookRepo: UserBookRepository,
    @JvmField val userRepo: UserRepository,
    @JvmField val bookSetRepo: BookSetRepository,
    @JvmField val commentRepo: CommentRepository,
    searchRepo: androidx.recyclerview.widget.e_2,
    @JvmField val profileRepo: UserBookRepository
) : ViewModel() {

    @JvmField
    var ownerId: Int = 0

    /** The app's store under the name the detail's reply guide keeps its shown flag in. */
    val repository: com.elritix.data.CoreStore get() = bookRepo.coreStore

    /**
     * Holds the latest reward-rank subscription so that loadRewardTopThree can drop it before
     * starting another. CompositeDisposable.remove also disposes it, so at most one reward request
     * from here stays active.
     */
    @JvmField
    var rewardObserver: ConsumerSingleObserver<*>? = null

    /**
     * Every chain this class starts is added here. clear() disposes all members but leaves the set
     * usable, so chains added after a reload are still tracked, and both loadBookDetail and
     * onCleared rely on that.
     */
    @JvmField
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    /**
     * Resolved once at construction. loadBookDetail reads both the shelf book and the shelf state
     * of the current id from it.
     */
    @JvmField
    val preferences: BookShelfRepository = ServiceLocator.getHistoryStore()

    /**
     * A BehaviorSubject replays its latest value, so a screen that subscribes after the load has
     * finished still receives the book.
     */
    @JvmField
    val detailSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    @JvmField
    val statusSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    @JvmField
    val rewardSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    @JvmField
    val replySubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    init {
        // Created and discarded; only the next instance is kept.
        io.reactivex.subjects.BehaviorSubject.create<Any>()
    }

    @JvmField
    val commentSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    @JvmField
    val pageSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    init {
        // Created and discarded; only the next instance is kept.
        io.reactivex.subjects.PublishSubject.create<Any>()
    }

    @JvmField
    val loginSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    init {
        // Created and discarded; only the next instance is kept.
        io.reactivex.subjects.BehaviorSubject.create<Any>()
    }

    @JvmField
    val errorSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    @JvmField
    val scrollSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val chapterSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val followSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    @JvmField
    val shareSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val priceSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    @JvmField
    val downloadSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val historySubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val settingSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val loadingSubject: io.reactivex.subjects.BehaviorSubject<Any> = androidx.media3.exoplayer.newSubject("create(...)")

    /** The view model the detail fragment makes, on the app's repositories; loadBookDetail sets the id. */
    constructor() : this(
        0,
        ServiceLocator.getBookmarkStore(),
        ServiceLocator.getAccountStore(),
        BookSetRepository(ServiceLocator.store),
        ServiceLocator.getCommentRepository(),
        ServiceLocator.getSearchStore(),
        ServiceLocator.getSearchHistoryStore()
    )

    // The subjects above under the names the detail fragment subscribes to: the book (case 3),
    // its shelf state (case 1), the comments (case 6), the top three of the rewards (case 11)
    // and the new-book check (case 10).
    val bookSubject get() = detailSubject
    val favSubject get() = statusSubject
    val commentsSubject get() = commentSubject
    val bookStatusSubject get() = rewardSubject
    val noticeSubject get() = priceSubject
    // The share info's load result, under the fragment's name for it.
    val rewardTopSubject get() = shareSubject

    // The shelf repository under the name the detail's add-to-library button uses.
    val libraryRepository get() = preferences

    /** Whether the add-to-shelf request went through (false: the shelf is full). */
    @JvmField
    val stateSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    /** The recommendations below the book, from loadRecommend. */
    @JvmField
    val recommendSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    /** The same author's other books (the screen does not show them). */
    @JvmField
    val otherBooksSubject: io.reactivex.subjects.BehaviorSubject<Any> = io.reactivex.subjects.BehaviorSubject.create()

    /** A comment's deletion result: LoadResult of (index, comment id, message). */
    @JvmField
    val userSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    /** A comment to mark selected: (index, comment). */
    @JvmField
    val stateSubject2: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    /** The free download range (loadBookStatus's result), under the name the download step reads. */
    val eventSubject get() = downloadSubject

    /** The report reasons' load result. */
    @JvmField
    val purchaseSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    /**
     * Kotlin runs property initializers and init blocks in textual order. This block therefore
     * runs after every subject and the disposables set above are created, which the loaders need;
     * moved higher, it would reach fields that are still null. With the primary constructor's
     * default of 0, the first load is for id "0".
     */
    init {
        loadBookDetail(this.bookId.toString())
    }

    /**
     * True only when ownerId and ServiceLocator.getUserLevel() are both nonzero and equal. An
     * unset ownerId of 0 never matches, even when the other value is also 0.
     */
    // The same check under the name the detail list's comment click reads.
    fun isAuthor(): Boolean = isOwner()

    fun isOwner(): Boolean =
        ownerId != 0 && ServiceLocator.getUserLevel() != 0 && ownerId == ServiceLocator.getUserLevel()

    /**
     * Disposes every chain still in the set, so no network result reaches a subject after the view
     * model is discarded.
     */
    override fun onCleared() {
        disposables.clear()
    }

    /**
     * Fetches item id from the comment repository and maps it with a ReplyResultMapper that
     * carries commentId and id. The outcome goes to callback case 13.
     */
    fun submitReply(commentId: Int, id: Int) {
        val reply = commentRepo.fetchItem(id)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            reply,
            BookDetailAdapter(ReplyResultMapper(commentId, id, 0), 17),
        )
        // onErrorReturn turns a failure into a value from the given function instead of an error
        // signal, so the success step after it runs on failure as well.
        val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(
            mapped,
            com.google.firebase.remoteconfig.e_2(13),
            null
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            fallback,
            BookDetailAdapter(BookDetailCallbacks(this, 13), 19),
        ).subscribe()
        disposables.add(disposable)
    }

    /**
     * Requests the book's comment list, checks the response, maps it, saves it through the
     * repository, maps it again and hands it to callback case 6. A failure is replaced by a
     * fallback value, as in submitReply.
     */
    fun loadComments() {
        val bookId = this.bookId
        val one: Int? = 1
        val repository = commentRepo
        // The casts require the repository's remote to hold a CommentApiHolder. Any other type
        // throws ClassCastException here, before a request is made.
        val api = ((repository.remote as io.ktor.client.plugins.api.c).b as CommentApiHolder).retrofit
            .create(CommentApi::class.java) as CommentApi
        val call = api.getCommentListV2(bookId, one, 2, 0, 5, one, 1)
        val lazyValue = LazyHolder.value
        val responseCheck = androidx.media3.exoplayer.newEmptyCollection(call, call, "it")
        val checked = io.reactivex.internal.operators.single.e_2(call, FunctionAdapter(responseCheck, 7), 1)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            checked,
            FunctionAdapter(androidx.compose.runtime.f1_2(26), 11),
        )
        val saved = io.reactivex.internal.operators.single.SingleMap(
            mapped,
            FunctionAdapter(androidx.compose.runtime.snapshots.a0_2(repository, 6), 12),
        ).subscribeOn(Schedulers.io())
        val comments = io.reactivex.internal.operators.single.SingleMap(
            saved,
            FunctionAdapter(androidx.compose.runtime.f1_2(27), 16),
        )
        val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(
            comments,
            com.google.firebase.remoteconfig.e_2(12),
            null
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            fallback,
            BookDetailAdapter(BookDetailCallbacks(this, 6), 11),
        ).subscribe()
        disposables.add(disposable)
    }

    fun loadBookDetail(bookId: String?) {
        // A null id gives 0 and "42" gives 42. A non-numeric id such as "abc" makes
        // Integer.parseInt throw NumberFormatException before anything is cleared.
        this.bookId = if (bookId != null) Integer.parseInt(bookId) else 0
        val disposables = this.disposables
        // Clearing first disposes the previous book's chains, so their late results cannot reach
        // the subjects after the id has changed.
        disposables.clear()
        // LOADING is emitted synchronously, before any request starts.
        errorSubject.onNext(LoadResult(LoadState.LOADING, null))
        val shelf = this.preferences
        // The shelf copy of the book passes through case 2 on error and case 3 on success. It is
        // then flat-mapped through case 4 into a further Single.
        val shelfBook = ContextHelper.fetchShelfBook(shelf, this.bookId)
        val onShelfError = io.reactivex.internal.operators.single.SingleDoOnError(
            shelfBook,
            BookDetailAdapter(BookDetailCallbacks(this, 2), 6),
        )
        val onShelfSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            onShelfError,
            BookDetailAdapter(BookDetailCallbacks(this, 3), 7),
        )
        val shelfFlowable = onShelfSuccess.toFlowable()
        val onShelfItem = BookDetailAdapter(BookDetailCallbacks(this, 4), 9)
        // Int.MAX_VALUE passes this check, so FlowableFlatMapSingle subscribes to its inner
        // Singles without a concurrency limit.
        io.reactivex.internal.functions.ObjectHelper.verifyPositive(Int.MAX_VALUE, "maxConcurrency")
        // delayErrors is false, so an error from the inner Single ends this chain at once.
        disposables.add(io.reactivex.internal.operators.flowable.FlowableFlatMapSingle(shelfFlowable, onShelfItem as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>, false, Int.MAX_VALUE).subscribe())

        // Each shelf state the query emits goes to case 1, which publishes the add-to-shelf state.
        val shelfState = shelf.query(this.bookId)
        val onShelfState = BookDetailAdapter(BookDetailCallbacks(this, 1), 5)
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        disposables.add(io.reactivex.internal.operators.flowable.FlowableDoOnEach(shelfState, onShelfState, emptyConsumer, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())

        // Called after the clear, so the comment subscription lands in the fresh set and survives
        // until the next reload.
        loadComments()

        val scroll = this.scrollSubject
        // The 400 ms debounce collapses a burst of scroll events into one. For events at 0, 100
        // and 250 ms, case 12 runs once, at 650 ms, with the last event.
        val debounced = androidx.media3.exoplayer.observableFromOtherSubject(scroll, scroll, "hide(...)")
            .debounce(400L, TimeUnit.MILLISECONDS)
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                debounced,
                BookDetailAdapter(BookDetailCallbacks(this, 12), 16),
                emptyConsumer,
                emptyAction,
                Functions.EMPTY_ACTION
            ).subscribe()
        )

        val user = userRepo.observeUser()
        // The outer doOnEach wraps the inner one, so each user emission reaches case 0 first and
        // case 9 second.
        val withUser = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            user,
            BookDetailAdapter(BookDetailCallbacks(this, 0), 8),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        )
        disposables.add(
            io.reactivex.internal.operators.flowable.FlowableDoOnEach(
                withUser,
                BookDetailAdapter(BookDetailCallbacks(this, 9), 18),
                emptyConsumer,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )

        // rewardObserver still points at the subscription that the clear above has already
        // disposed. Removing a disposable that is no longer in the set does nothing.
        loadRewardTopThree()
        loadRecommend()

        // Result of the extension check, mapped and handed to case 10.
        val checkCall = bookRepo.dataSource.remote.api.checkBookExtension(this.bookId)
        val mapped = io.reactivex.internal.operators.single.SingleMap(checkCall, MapperAdapter(ModelMapper3(10), 2))
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(
                mapped,
                BookDetailAdapter(BookDetailCallbacks(this, 10), 14),
            ).subscribe()
        )
    }

    /**
     * loadBookDetail does not call this. The screen calls it separately, and its result goes to
     * case 5 and from there to downloadSubject.
     */
    fun loadBookStatus() {
        val bookId = this.bookId
        val download = bookRepo.getFreeChapterDownload(bookId, 0)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            download,
            BookDetailAdapter(BookDetailCallbacks(this, 5), 10),
        ).subscribe()
        disposables.add(disposable)
    }

    fun loadRewardTopThree() {
        val oldDisposable = rewardObserver
        val disposables = this.disposables
        if (oldDisposable != null) {
            disposables.remove(oldDisposable)
        }
        // Uses the current bookId, so a call made during a reload fetches the new book's ranking.
        val rewardCall = bookRepo.dataSource.remote.api.getRewardRank(this.bookId)
        val mapped = io.reactivex.internal.operators.single.SingleMap(rewardCall, ModelMapperAdapter(ModelMapper3(1), 20))
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            BookDetailAdapter(BookDetailCallbacks(this, 11), 15),
        ).subscribe()
        // In RxJava 2, Single.subscribe() with no arguments returns a ConsumerSingleObserver, so
        // this cast holds.
        rewardObserver = disposable as ConsumerSingleObserver<*>
        disposables.add(disposable)
    }

    /** The books those who read this one also read (v1/book.similar_hot_book_list), 8 of them. */
    fun loadRecommend() {
        // The error consumer is empty, so a failed request emits nothing and recommendSubject
        // keeps its previous value.
        disposables.add(
            bookSetRepo.getSimilarHotBooks(bookId, 8)
                .subscribeOn(Schedulers.io())
                .subscribe({ recommendSubject.onNext(it) }, { })
        )
    }

    // loadBookDetail under the name the detail list's related-book click calls.
    fun loadBook(bookId: String?) = loadBookDetail(bookId)

    /** The book's share info (v1/share.info, type 1 for a book) on shareSubject: LOADING, then its result. */
    fun loadShareInfo() {
        // LOADING goes out before the request, so the screen can show progress at once.
        shareSubject.onNext(LoadResult(LoadState.LOADING, null))
        disposables.add(
            (bookRepo.getShareInfo(1, bookId) as io.reactivex.Single<Any>).subscribe(
                { shareSubject.onNext(LoadResult(LoadState.SUCCESS, it)) },
                { e ->
                    val error = app.book.query.ErrorMapper.resolve(e)
                    // The throwable is resolved into a code and description, and these travel as
                    // an ErrorState with no data.
                    shareSubject.onNext(LoadResult(app.net.mime.ErrorState(error.code, error.desc), null))
                }
            )
        )
    }
}
