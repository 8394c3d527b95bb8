/*
 * Runs the comment and reply loads and the per-comment actions, each as an RxJava Single chain
 * built the same way. The chain is a repository call, a SingleMap through a mapper, a
 * SingleOnErrorReturn that turns any failure into a fallback value, an optional delay, and a
 * SingleDoOnSuccess that hands the outcome to a ViewModelCallback tagged with a kind. Because
 * failures are recovered, that callback receives successes and failures alike as values. The page
 * in lastPage and the order in sortType are read when each request is built, so they must be set
 * before a load is called. Every subscription is added to disposables.
 */
package app.comment.model

import com.elritix.data.CallbackAdapter
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newBehaviorSubject
import androidx.media3.exoplayer.newSubject
import com.alvozo.app.ui.bookdetail.ResultTripleMapper
import com.elritix.data.BlockComplaintRepository
import fallback.FallbackFunction
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import app.net.http.MapCallback
import app.dispatch3.Dispatcher
import app.net.mime.LoadResult
import state.LoadingState
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

/**
 * moduleName picks the first load started from init: true loads replies to
 * requestCommentModel.commentId, and false loads comments for its book, type, chapter and
 * paragraph.
 */
@Suppress("DuplicatedCode")
class CommentsViewModel(
    @JvmField val requestCommentModel: CommentRequest,
    @JvmField val repo: Dispatcher,
    @JvmField val reportBookDialogRepository: BlockComplaintRepository,
    moduleName: Boolean
) : ViewModel() {

    @JvmField
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Receives LoadResult(LoadingState, null) from loadComments when that load starts at page 0.
     */
    @JvmField
    val stateSubject = newSubject<Any>("create(...)")

    /**
     * Carries the same loading signal for loadBookComments, which loads replies.
     */
    @JvmField
    val pageStateSubject = newSubject<Any>("create(...)")

    /** 0 while the first page is being loaded */
    @JvmField
    var lastPage: Int = 0

    /**
     * Sort order passed to every comments and replies request; it is 1 on creation and after
     * resetAndLoad.
     */
    @JvmField
    var sortType: Int = 1

    /** lastPage under the name the dialogs' sort change sets: 0 reloads from the first page. */
    var offset: Int
        get() = lastPage
        set(value) {
            lastPage = value
        }

    /**
     * Its values drive the debounced pipeline set up in init. As a BehaviorSubject, it also hands
     * its latest value to each new subscriber.
     */
    @JvmField
    val requestSubject = newBehaviorSubject<Any>("create(...)")

    /**
     * Also a BehaviorSubject, so a view that subscribes late still receives the last emitted
     * value.
     */
    @JvmField
    val commentsSubject = newBehaviorSubject<Any>("create(...)")

    @JvmField
    val hasNoMoreItemsSubject = newSubject<Any>("create(...)")

    @JvmField
    val likeSubject = newSubject<Any>("create(...)")

    @JvmField
    val replySubject = newBehaviorSubject<Any>("create(...)")

    @JvmField
    val loadingSubject = newSubject<Any>("create(...)")

    @JvmField
    val emptySubject = newSubject<Any>("create(...)")

    /** The failures of the loads, as the comment detail dialog hears them. */
    @JvmField
    val errorSubject = newSubject<Any>("create(...)")

    @JvmField
    var pair: Pair<Int, String> = Pair(0, "")

    /**
     * Runs after all property initializers above, so the subjects and disposables already exist
     * when the first load emits into them or adds its subscription.
     */
    init {
        if (moduleName) {
            loadBookComments()
        } else {
            loadComments()
        }
        val requests = requestSubject.hide()
        // Only a value followed by 400 ms of quiet passes through. Values at 0, 100 and 300 ms
        // yield just the 300 ms one, delivered at about 700 ms.
        val throttled = requests.debounce(400L, TimeUnit.MILLISECONDS)
        val callback = ViewModelCallback(this, 7)
        // Kind 3 makes accept cast its target to ViewModelCallback, so each debounced value
        // reaches ViewModelCallback kind 7. Errors and completion are ignored.
        val consumer = ActionWrapper(callback, 3)
        val onError = Functions.emptyConsumer<Any?>()
        val onComplete = Functions.EMPTY_ACTION
        disposables.add(ObservableDoOnEach(throttled, consumer, onError, onComplete, Functions.EMPTY_ACTION).subscribe())
    }

    companion object {
        @JvmStatic
        fun resetAndLoad(moduleString: CommentsViewModel, moduleName: Boolean) {
            moduleString.lastPage = 0
            moduleString.sortType = 1
            if (moduleName) {
                moduleString.loadBookComments()
                return
            }
            moduleString.loadComments()
        }
    }

    public override fun onCleared() {
        // pair is reset and the disposables are disposed; the subjects are left as they are.
        pair = Pair(0, "")
        // A disposed CompositeDisposable disposes anything added to it later at once, so loads
        // started after this call are cancelled immediately.
        disposables.dispose()
    }

    /**
     * Blocks blockUserId through the repository; i and i1 only reach the mapper. Failures become
     * FunctionHolder(0)'s value before ViewModelCallback kind 4 receives the outcome.
     */
    fun blockUser(i: Int, i1: Int, blockUserId: String) {
        val single = reportBookDialogRepository.blockUser(blockUserId)
        val mapper = ResultTripleMapper(i, i1, 5)
        val mapFunction = CallbackAdapter(mapper, 28)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
        val fallback = FunctionHolder(0)
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
        val callback = ViewModelCallback(this, 4)
        val consumer = CallbackAdapter(callback, 29)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, consumer).subscribe()
        disposables.add(disposable)
    }


    /**
     * Reports comment i1; i goes only to the mapper. This shares fallback 28 and callback kind 3
     * with updateComment, so both outcomes reach the same handler and differ only in the mapper's
     * last argument (4 here, 2 there).
     */
    fun reportComment(i: Int, i1: Int) {
        val single = repo.reportComment(i1)
        val mapper = ResultTripleMapper(i, i1, 4)
        val mapFunction = CallbackAdapter(mapper, 26)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
        val fallback = FallbackFunction(28)
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
        val callback = ViewModelCallback(this, 3)
        val consumer = CallbackAdapter(callback, 27)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, consumer).subscribe()
        disposables.add(disposable)
    }

    /** Deletes the user's own comment [commentId] shown at row [position]; the outcome goes to replySubject as a report's does. */
    fun updateComment(position: Int, commentId: Int) {
        val single = repo.requestComment(commentId)
        val mapper = ResultTripleMapper(position, commentId, 2)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, CallbackAdapter(mapper, 26))
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, FallbackFunction(28), null)
        val consumer = CallbackAdapter(ViewModelCallback(this, 3), 27)
        disposables.add(io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, consumer).subscribe())
    }

    /**
     * Loads page lastPage of the requested comments with no delay and signals loading on
     * stateSubject only for page 0. The outcome reaches ViewModelCallback kind 0.
     */
    fun loadComments() {
        if (this.lastPage == 0) {
            stateSubject.onNext(LoadResult(LoadingState, null))
        }
        val request = requestCommentModel
        val bookId = request.bookId
        val type = request.type
        val page = this.lastPage
        val chapterId = request.chapterId
        val indexOfParagraph = request.indexOfParagraph
        val sort = this.sortType
        val single = repo.getComments(bookId, type, page, chapterId, indexOfParagraph, sort)
        val mapper = MapCallback(14)
        val mapFunction = ActionWrapper(mapper, 4)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
        val fallback = FunctionHolder(2)
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
        val callback = ViewModelCallback(this, 0)
        val consumer = CallbackAdapter(callback, 18)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, consumer).subscribe()
        disposables.add(disposable)
    }


    /** The next page as the comment dialogs' load-more asks for it: true replies, false comments. */
    fun loadComments(moduleName: Boolean) = loadNextPage(moduleName)

    /**
     * true loads replies to commentId and false loads comments. Unlike loadComments and
     * loadBookComments, neither branch emits a loading state.
     */
    fun loadNextPage(moduleName: Boolean) {
        val compositeDisposable = disposables
        val request = requestCommentModel
        val repository = repo
        if (moduleName) {
            val single = repository.getReplies(request.commentId, lastPage, sortType)
            val mapper = MapCallback(12)
            val mapFunction = CallbackAdapter(mapper, 21)
            val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
            val fallback = FallbackFunction(27)
            val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
            val callback = ViewModelCallback(this, 2)
            val consumer = CallbackAdapter(callback, 23)
            compositeDisposable.add(io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, consumer).subscribe())
            return
        }
        val single = repository.getComments(
            request.bookId,
            request.type,
            lastPage,
            request.chapterId,
            request.indexOfParagraph,
            sortType
        )
        val mapper = MapCallback(11)
        val mapFunction = CallbackAdapter(mapper, 19)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
        val fallback = FallbackFunction(26)
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
        // Page 0 waits 400 ms and later pages wait 0 ms. Single.delay also moves delivery onto
        // RxJava's computation scheduler, even at 0 ms.
        val delay = if (lastPage == 0) 400L else 0L
        val unit = TimeUnit.MILLISECONDS
        val delayed = recovered.delay(delay, unit)
        val callback = ViewModelCallback(this, 1)
        val consumer = CallbackAdapter(callback, 20)
        compositeDisposable.add(io.reactivex.internal.operators.single.SingleDoOnSuccess(delayed, consumer).subscribe())
    }

    /**
     * Loads page lastPage of the replies to commentId and signals page 0 on pageStateSubject. Kind
     * 2 makes the ActionWrapper pass the outcome to ViewModelCallback kind 6.
     */
    fun loadBookComments() {
        if (this.lastPage == 0) {
            pageStateSubject.onNext(LoadResult(LoadingState, null))
        }
        val commentId = this.requestCommentModel.commentId
        val page = this.lastPage
        val sort = this.sortType
        val single = repo.getReplies(commentId, page, sort)
        val mapper = MapCallback(10)
        val mapFunction = CallbackAdapter(mapper, 22)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
        val fallback = FallbackFunction(29)
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
        val delay = if (this.lastPage == 0) 400L else 0L
        val unit = TimeUnit.MILLISECONDS
        val delayed = recovered.delay(delay, unit)
        val callback = ViewModelCallback(this, 6)
        val consumer = ActionWrapper(callback, 2)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(delayed, consumer).subscribe()
        disposables.add(disposable)
    }

    /**
     * Sends i and i1 to the repository's complainChapter. ActionWrapper kind 0 runs MapCallback 13
     * as the mapper, and kind 1 routes the outcome to ViewModelCallback kind 5.
     */
    fun likeComment(i: Int, i1: Int) {
        val single = reportBookDialogRepository.complainChapter(i, i1)
        val mapper = MapCallback(13)
        val mapFunction = ActionWrapper(mapper, 0)
        val mapped = io.reactivex.internal.operators.single.SingleMap(single, mapFunction)
        val fallback = FunctionHolder(1)
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, fallback, null)
        val callback = ViewModelCallback(this, 5)
        val consumer = ActionWrapper(callback, 1)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(recovered, consumer).subscribe()
        disposables.add(disposable)
    }

}
