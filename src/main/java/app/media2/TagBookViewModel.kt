package app.media2

import androidx.lifecycle.ViewModel
import app.dispatch2.SwitchingHandler
import app.net.mime.LoadResult
import loadstate.Loading
import requests.ReactivePagingHelper
import app.searchmodel.toSearchBook
import wrappers.ListSupplierWrapper

class TagBookViewModel(val repository: androidx.recyclerview.widget.e_2, val tag: String, private val sectionId: String?) : ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    
    val stateSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val filterSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val refreshSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    
    /**
     * Page 0 is the first page. Only a load at page 0 pushes Loading to stateSubject.
     */
    var pageIndex: Int = 0
    /**
     * Only the first value of each pair goes into the book request. Null means that filter is not
     * applied.
     */
    var primaryFilter: Pair<Int, String>? = null
    var secondaryFilter: Pair<Int, String>? = null
    /** The status (primary) and sort (secondary) filters under the names the list observer clears. */
    var statusFilter: Pair<Int, String>?
        get() = primaryFilter
        set(value) { primaryFilter = value }
    var sortFilter: Pair<Int, String>?
        get() = secondaryFilter
        set(value) { secondaryFilter = value }

    /** The filters, the page and the reload under the names the filter callback sets them by. */
    var startCursor: Pair<Int, String>?
        get() = primaryFilter
        set(value) { primaryFilter = value }
    var endCursor: Pair<Int, String>?
        get() = secondaryFilter
        set(value) { secondaryFilter = value }
    var page: Int
        get() = pageIndex
        set(value) { pageIndex = value }

    /** The page, section and secondary filter under the names LoadMoreDispatcher reads them by. */
    var offset: Int
        get() = pageIndex
        set(value) { pageIndex = value }
    val section: String? get() = sectionId
    var wordCountFilter: Pair<Int, String>?
        get() = secondaryFilter
        set(value) { secondaryFilter = value }

    fun refresh() = loadBooks()
    
    /**
     * Two page-0 requests start at once: the book list and the tag details. Each result goes to
     * this view model through its own wrapper.
     */
    init {
        loadBooks()
        // Request, map the response, fall back on error, then hand the result over
        val request = ReactivePagingHelper.fetchTagDetails(repository, pageIndex, tag, null, sectionId, 112)
        val mapped = io.reactivex.internal.operators.single.SingleMap(request, SwitchingHandler(io.ktor.util.d(16), 5))
        // Results are handed on on the main thread: after the screen that made this model has subscribed.
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), ListSupplierWrapper(13), null)
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(withFallback, SwitchingHandler(TagListFunctionWrapper(this, 0), 6)).subscribe()
        )
    }
    
    override fun onCleared() {
        // Disposes every request still in flight, so no result arrives after the view model is
        // cleared.
        disposables.clear()
    }
    
    fun loadBooks() {
        // Later pages load without pushing a new state to stateSubject first.
        if (pageIndex == 0) {
            stateSubject.onNext(LoadResult(Loading, null))
        }
        
        val request = ReactivePagingHelper.fetchBooks(
            repository,
            pageIndex,
            null,
            sectionId,
            tag,
            primaryFilter?.first,
            secondaryFilter?.first,
            64
        )
        // The page's books, as the list observer reads them (TagBookList).
        val books = request.map { page -> bookdata.TagBookList(page.data.map { it.toSearchBook() }) }
        val mapped = io.reactivex.internal.operators.single.SingleMap(books, SwitchingHandler(io.ktor.util.d(17), 9))
        val withFallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()), ListSupplierWrapper(15), null)
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(withFallback, SwitchingHandler(TagListFunctionWrapper(this, 2), 10)).subscribe()
        )
    }
}
