/*
 * Holds the search screen's state and runs its searches. search resets the page and emits a
 * loading state on searchState, then the mapped result or the error value. A kind-1
 * SearchSuggestionAction attached to each request fetches filters for new keywords. The init block
 * subscribes to search hints and to typed input; input is filtered for blank text and debounced.
 */
package app.search

import androidx.credentials.t_2
import app.net.mime.LoadResult
import app.net.mime.LoadingState
import io.reactivex.schedulers.Schedulers
import com.alvozo.app.ui.web.ErrorResultMapper
import com.elritix.data.BookShelfRepository
import com.elritix.data.MultiCallback
import io.reactivex.internal.observers.ConsumerSingleObserver
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

class SearchViewModel(
    val repository: androidx.recyclerview.widget.e_2,
    recommendRepository: BookShelfRepository
) : androidx.lifecycle.ViewModel() {

    /**
     * The current page index, which search sets to 0 before each new query.
     */
    var page = 0

    /** The page under the name LoadMoreDispatcher reads it by. */
    var offset: Int
        get() = page
        set(value) { page = value }

    /** The category filter (the third request filter) under the name LoadMoreDispatcher reads. */
    @Suppress("UNCHECKED_CAST")
    var wordCountFilter: Pair<Int, String>?
        get() = categoryFilter as Pair<Int, String>?
        set(value) { categoryFilter = value }

    /**
     * search sends its second part, a String, as the section. filter reads and writes this same
     * value.
     */
    var lastSectionFilter: Pair<*, *>? = null

    /**
     * search sends its first part, an Int, as the status. endCursor is another view of this value.
     */
    var statusFilter: Pair<*, *>? = null

    /**
     * search sends its first part, an Int, as the category. startCursor and wordCountFilter also
     * read and write it.
     */
    var categoryFilter: Pair<*, *>? = null

    /**
     * The filter panel's submitted section, category and status choices (chips 0, 1 and 2), as
     * the filter action sets them.
     */
    @Suppress("UNCHECKED_CAST")
    var filter: Pair<Int, String>?
        get() = lastSectionFilter as Pair<Int, String>?
        set(value) {
            lastSectionFilter = value
        }

    @Suppress("UNCHECKED_CAST")
    var startCursor: Pair<Int, String>?
        get() = categoryFilter as Pair<Int, String>?
        set(value) {
            categoryFilter = value
        }

    @Suppress("UNCHECKED_CAST")
    var endCursor: Pair<Int, String>?
        get() = statusFilter as Pair<Int, String>?
        set(value) {
            statusFilter = value
        }

    var hintSubscription: ConsumerSingleObserver<*>? = null

    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {
        io.reactivex.subjects.BehaviorSubject.create<Any>()
    }

    /**
     * This is a PublishSubject, so a subscriber receives only the states emitted after it
     * subscribes.
     */
    val searchState = io.reactivex.subjects.PublishSubject.create<LoadResult<*>>()

    val resultsSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")

    val hintSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")

    val historySubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")

    val eventSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")

    val inputSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")

    /**
     * Holds the keyword whose filters were last requested. SearchSuggestionAction compares against
     * it and then updates it.
     */
    var keyword = ""

    init {
        val hints = t_2.B(recommendRepository, "search_hint", 4)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()) // after the result page's subscribe, made in the turn that creates this model
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val emptyAction = Functions.EMPTY_ACTION
        io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            hints,
            MultiCallback(DelegatingValueConsumer(this, 0), 23),
            emptyConsumer,
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        // Input passes through MultiCallback around ResultMapper(3)'s blank test before the
        // debounce.
        val input = inputSubject.filter(MultiCallback(ResultMapper(3), 28))
        val unit = TimeUnit.MILLISECONDS
        val scheduler = Schedulers.computation()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(unit, "unit is null")
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        // Input is handled once it has been quiet for a second.
        val debounced = input.debounce(1000L, unit, scheduler)
        // Debounced input goes to DelegatingValueConsumer kind 4. If "ab" and then "abc" arrive
        // within a second, only "abc" is handed on.
        val disposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            debounced,
            MultiCallback(DelegatingValueConsumer(this, 4), 29),
            emptyConsumer,
            emptyAction,
            Functions.EMPTY_ACTION
        ).subscribe()
        disposables.add(disposable)
    }

    public override fun onCleared() {
        disposables.clear()
    }

    /** Searches [keyword] again from its first page, with the filters now set. */
    fun refresh(keyword: String) = search(keyword)

    fun search(keyword: String) {
        this.page = 0
        // The loading state is emitted before the request, so observers see it even when the
        // request fails at once.
        searchState.onNext(LoadResult(LoadingState, null))
        val page = this.page
        val section = lastSectionFilter?.second as String?
        val status = statusFilter?.first as Int?
        val category = categoryFilter?.first as Int?
        val results = repository.p(keyword, page, null, "7", section, status, category)
        val action = SearchSuggestionAction(this, keyword)
        // On success, the kind-1 action runs with the raw Pagination before MultiCallback around
        // ResultMapper(4) maps the page. An error becomes ErrorResultMapper(20)'s value, and
        // DelegatingValueConsumer kind 1 receives whichever of the two results comes out.
        val withSuggestions = io.reactivex.internal.operators.single.SingleDoOnSuccess(results, DelegatingCallback(action, 0))
        val mapped = io.reactivex.internal.operators.single.SingleMap(withSuggestions, MultiCallback(ResultMapper(4), 19))
        val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, ErrorResultMapper(20), null)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            fallback,
            MultiCallback(DelegatingValueConsumer(this, 1), 20),
        ).subscribe()
        disposables.add(disposable)
    }
}
