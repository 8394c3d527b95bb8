/*
 * Holds the home store's sections and publishes every change to them through Rx subjects that the
 * screen observes. Construction starts loadStore, which pushes a Loading state, fetches
 * recommendations on the io scheduler and runs them through HomeResultHandler, which fills items
 * and stateSubject. selectSection and the section updater replace single entries through
 * emitItems, the one place where items is swapped for a new list. openAppLink reports on
 * linkSubject, and every subscription goes into disposables, which onCleared clears.
 */
package com.alvozo.app.ui.home

import android.net.Uri
import androidx.compose.runtime.MultiLambda
import androidx.lifecycle.ViewModel
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.elritix.data.DataFunctionAdapter
import com.elritix.data.RankingTabSubscriber
import com.elritix.data.RecommendRepository
import com.elritix.data.RecommendSource
import com.elritix.domain.model.State
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import app.locator.ServiceLocator
import app.model.Book
import app.searchmodel.toSearchBookPage
import app.model.StoreRecommend
import io.reactivex.Flowable
import app.net.mime.LoadResult
import result.Loading
import result.Success
import io.reactivex.schedulers.Schedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableMap

class HomeViewModel(
    private val storeRepository: RecommendRepository,
    private val categoryId: Int,
    private val searchRepository: androidx.recyclerview.widget.e_2,
) : ViewModel() {
    /**
     * The set is cleared rather than disposed, so later loads after reset can still add to it.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    private val dataSource = ServiceLocator.getSubscriptionStore()

    val stateSubject: io.reactivex.subjects.BehaviorSubject<LoadResult<*>> = androidx.media3.exoplayer.newSubject("create(...)")
    val dataSubject: io.reactivex.subjects.PublishSubject<LoadResult<*>> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val errorSubject: io.reactivex.subjects.PublishSubject<LoadResult<*>> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")
    val linkSubject: io.reactivex.subjects.PublishSubject<LoadResult<*>> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    var page: Int = 0
    val keywordCache = LinkedHashMap<String, List<*>>()

    /**
     * Holds the current sections in display order; the indexInGroup and index values used by the
     * section updater are positions in this list.
     */
    val items = ArrayList<StoreRecommend>()
    /**
     * Holds books per identity id; HomeResultHandler and the section fetch fill it, and
     * selectSection reads it to skip a request.
     */
    val sectionCache = LinkedHashMap<Int, List<Book>>()
    /**
     * Holds the identity chosen most recently; late section answers for any other identity are
     * checked against it and dropped.
     */
    var selectedId = 0
    var currentLink = ""

    init {
        loadStore(isRefresh = false)
    }

    public override fun onCleared() {
        page = 0
        currentLink = ""
        selectedId = 0
        disposables.clear()
    }

    fun emitItems(items: ArrayList<StoreRecommend>) {
        // An empty list publishes nothing and leaves items untouched, so no update can blank the
        // page.
        if (items.isNotEmpty() == true) {
            // Subscribers are called before items is replaced, so a subscriber that reads items
            // inside its callback still sees the old list.
            stateSubject.onNext(
                LoadResult(
                    state = Success,
                    data = items
                )
            )
            this.items.clear()
            this.items.addAll(items)
        }
    }

    fun loadStore(isRefresh: Boolean) {
        // A refresh skips the Loading state, so stateSubject keeps its last value until results
        // arrive.
        if (!isRefresh) {
            stateSubject.onNext(LoadResult(Loading, null))
        }
        val source = Flowable
            .create(RecommendSource(storeRepository, isRefresh, categoryId), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        val mapped = FlowableMap(source, DataFunctionAdapter(com.elritix.data.ModelMapper2(1), 22))
        // Branch 0 rebuilds items and returns the LoadResult that the rest of the chain carries.
        val sections = FlowableMap(mapped, FunctionAdapter(HomeResultHandler(0, this), 16))
        // An upstream failure is turned into a value by BookDetailMapper(16) instead of ending the
        // stream with an error.
        val guarded = FlowableOnErrorReturn(sections, FunctionAdapter(BookDetailMapper(16), 17))
        // Each value, including the fallback, goes to HomeResultHandler branch 1, which publishes
        // it on stateSubject.
        val store = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            guarded,
            FunctionAdapter(HomeResultHandler(1, this), 19),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION,
        ).subscribe()
        disposables.add(store)
    }

    fun selectSection(indexInGroup: Int, identityId: Int) {
        selectedId = identityId
        val cache = sectionCache[identityId]

        // A cached identity swaps in its books and selection flags at once, with no request and no
        // state change.
        if (cache != null) {
            val updated = items.mapIndexed { index, storeRecommend ->
                if (index == indexInGroup) {
                    val identities = storeRecommend.identities.map { identity ->
                        identity.copy(selected = identity.id == selectedId)
                    }
                    val copy = storeRecommend.copy(books = cache, identities = identities)
                    copy
                } else {
                    storeRecommend
                }
            }
            emitItems(items = ArrayList(updated))
        } else {
            val updated = items.mapIndexed { index, storeRecommend ->
                if (index == indexInGroup) {
                    val copy = storeRecommend.copy(
                        identities = storeRecommend.identities.map { identity ->
                            identity.copy(selected = identity.id == selectedId)
                        },
                    )
                    // The section shows LOADING until the section updater's branch 2 or its
                    // delayed error mark replaces that state.
                    copy.updateState(State.LOADING)
                    copy
                } else {
                    storeRecommend
                }
            }
            emitItems(items = ArrayList(updated))
            val section = identityId.toString()
            val source = android.support.v4.media.session.b_2.K(dataSource, section, 12, 0, 10)
            // Branch 6 gets the identity id as its index so that it caches under that id, while
            // branches 1 and 2 get the position so that they update the right entry.
            val mapped = io.reactivex.internal.operators.single.SingleMap(
                source, FunctionAdapter(HomeSectionUpdater(6, this, identityId), 13))
            val guarded = io.reactivex.internal.operators.single.SingleDoOnError(
                mapped, FunctionAdapter(HomeSectionUpdater(1, this, indexInGroup), 14))
            val store = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                guarded, FunctionAdapter(HomeSectionUpdater(2, this, indexInGroup), 15)).subscribe()
            disposables.add(store)
        }
    }

    fun openAppLink(appLink: String) {
        // The link is trimmed before parsing, and a missing keyword or section parameter falls
        // back to an empty string.
        val uri = Uri.parse(appLink.trim().toString())
        val keyword = uri.getQueryParameter("keyword") ?: ""
        val section = uri.getQueryParameter("section") ?: ""

        currentLink = appLink
        val value = keywordCache[keyword]
        if (value != null) {
            linkSubject.onNext(LoadResult(Success, value))
        } else {
            linkSubject.onNext(LoadResult(Loading, null))
            val mapped = io.reactivex.internal.operators.single.SingleMap(
                searchRepository.q(section, keyword).map { it.toSearchBookPage() }, FunctionAdapter(BookDetailMapper(17), 20))
            val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, RankTitle(2), null)
            val store = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                fallback, FunctionAdapter(MultiLambda(14, this, keyword), 21)).subscribe()
            disposables.add(store)
        }
    }

    /*
     * The names the home page's click handler uses: the sections and their replacement, the
     * store's repository, and a section's "change" result, applied as the section updater's
     * branch 0 (success) or branch 1 (failure) does.
     */
    val groups: List<StoreRecommend> get() = items

    fun submitGroups(groups: List<StoreRecommend>) = emitItems(ArrayList(groups))

    val repository: RecommendRepository get() = storeRepository

    fun onGroupRefreshed(index: Int, recommend: Any?) {
        // Runs the section updater synchronously on the caller's thread instead of through an Rx
        // chain.
        HomeSectionUpdater(0, this, index).invoke(recommend)
    }

    fun onGroupRefreshFailed(index: Int, error: Throwable) {
        HomeSectionUpdater(1, this, index).invoke(error)
    }

    /** The names the page's retry and pull-to-refresh use: reset clears as onCleared does; load and refresh start a store load. */
    fun reset() = onCleared()

    fun load(isRefresh: Boolean) = loadStore(isRefresh)

    fun refresh(isRefresh: Boolean) = loadStore(isRefresh)

    /** The position of the top-tag section (type 141) among the sections, -1 while there is none. */
    val topTagPosition: Int get() = items.indexOfFirst { it.type == 141 }
}
