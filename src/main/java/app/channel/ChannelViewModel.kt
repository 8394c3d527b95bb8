/*
 * Loads a channel's paged recommendations, fills in one section's books on demand, and runs
 * keyword searches, sending each result to Rx subjects wrapped in LoadResult. Construction starts
 * loadChannel(false) right away. items holds the last non-empty list given to publish, and
 * loadSection rebuilds from it by index. sectionCache and keywordCache let a repeated section or
 * keyword skip its request. Every subscription goes into disposables, which onCleared clears along
 * with resetting cursor, sectionId and appLink.
 */
package app.channel

import io.reactivex.schedulers.Schedulers
import android.net.Uri
import androidx.lifecycle.ViewModel
import app.common.SharedFunctions
import app.locator.ServiceLocator
import app.model.Book
import app.model.RankTitle
import app.model.StoreRecommend
import app.net.mime.LoadResult
import app.state.Loading
import app.state.Success
import app.support.StatelessFunction
import com.applovin.impl.sdk.ad.g_2
import com.elritix.data.BlockComplaintRepository
import com.elritix.data.DispatchFunction
import com.elritix.data.ModelMapper2
import com.elritix.data.RankingTabSubscriber
import com.elritix.data.RecommendRepository
import com.elritix.domain.model.State
import io.reactivex.BackpressureStrategy
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import java.util.ArrayList
import java.util.LinkedHashMap
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.flowable.FlowableMap

class ChannelViewModel(
    val storeRepository: RecommendRepository, val channelId: String,
    val searchRepository: androidx.recyclerview.widget.e_2,
) : ViewModel() {

    /** The form its callers use: the channel id and the store's repository; search goes to the search store. */
    constructor(channelId: String, storeRepository: RecommendRepository) :
        this(storeRepository, channelId, ServiceLocator.getSearchStore())

    var cursor = 0
    /**
     * Section value most recently passed to loadSection; reset to 0 in onCleared.
     */
    var sectionId = 0

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val apiService: BlockComplaintRepository = ServiceLocator.getSubscriptionStore()

    val subject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val pageSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")
    val eventSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")

    /**
     * Keyed only by the keyword parameter, so two links with the same keyword but different
     * sections share one entry.
     */
    val keywordCache: LinkedHashMap<String, List<RankTitle>> = LinkedHashMap()
    val searchSubject = androidx.media3.exoplayer.newBehaviorSubject<Any>("create(...)")

    /** The names the channel fragment and the load steps read these streams by. */
    val itemsSubject get() = subject
    val statusSubject get() = eventSubject
    val updateSubject get() = searchSubject
    val repository get() = storeRepository

    /**
     * Last link given to search, stored before parsing; reset to empty in onCleared.
     */
    var appLink = ""

    /**
     * Mirror of the last published non-empty list, which loadSection maps over by index.
     */
    val items: ArrayList<StoreRecommend> = ArrayList()
    /**
     * Checked by loadSection with the section value as key; a hit republishes the cached books
     * with no request.
     */
    val sectionCache: LinkedHashMap<Int, List<Book>> = LinkedHashMap()

    init {
        loadChannel(false)
    }

    public override fun onCleared() {
        cursor = 0
        appLink = ""
        disposables.clear()
        sectionId = 0
    }

    /**
     * An empty list is neither emitted nor stored, so items keeps its previous contents. For a
     * non-empty list, the result is emitted first and then copied into items.
     */
    fun publish(list: List<StoreRecommend>) {
        if (list.isNotEmpty()) {
            subject.onNext(LoadResult(Success, list))
            items.clear()
            items.addAll(list)
        }
    }

    /**
     * position is an index into items and value is the section key. Only the item at that index is
     * copied, and every other item is reused by reference. With items of size 3 and position 1,
     * only index 1 changes. A position outside the list matches nothing, so the same items are
     * republished.
     */
    fun loadSection(position: Int, value: Int) {
        sectionId = value
        val cached = sectionCache[value]
        if (cached != null) {
            val list = items.mapIndexed { index, item ->
                if (index == position) {
                    // map { it } gives the copy its own identities list rather than sharing the
                    // original's.
                    item.copy(
                        books = cached,
                        identities = item.identities.map { it }
                    )
                } else {
                    item
                }
            }
            publish(
                ArrayList(list)
            )
            return
        }
        // Show the section as loading until its ranking arrives
        val list = items.mapIndexed { index, item ->
            if (index == position) {
                item.copy(
                    identities = item.identities.map { it }
                ).also {
                    // The loading state is set on the copy, not on the item still held in items.
                    it.updateState(State.LOADING)
                }
            } else {
                item
            }
        }
        publish(ArrayList(list))
        // The section value is sent as a string alongside the fixed arguments 12, 0 and 10. The
        // later callbacks are keyed by value for the mapping step and by position for the error
        // and success steps.
        val request = android.support.v4.media.session.b_2.K(apiService, value.toString(), 12, 0, 10)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            request, LambdaAdapter(ChannelSectionCallbacks(this, value, 2), 4)
        )
        val withSuccess = io.reactivex.internal.operators.single.SingleDoOnError(
            mapped, LambdaAdapter(ChannelSectionCallbacks(this, position, 3), 5)
        )
        io.reactivex.internal.operators.single.SingleDoOnSuccess(
            withSuccess, LambdaAdapter(ChannelSectionCallbacks(this, position, 4), 7)
        )
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * The link is trimmed before parsing, and a missing keyword or section parameter becomes an
     * empty string. A cache hit emits Success at once; otherwise Loading is emitted before the
     * request starts.
     */
    fun search(appLink: String) {
        this.appLink = appLink
        val url = Uri.parse(appLink.trim())
        val keywords = url.getQueryParameter("keyword").orEmpty()
        val section = url.getQueryParameter("section").orEmpty()
        val cached = keywordCache[keywords]
        if (cached != null) {
            searchSubject.onNext(LoadResult(Success, cached))
            return
        }
        searchSubject.onNext(LoadResult(Loading, null))
        val request = searchRepository.q(section, keywords)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            request, LambdaAdapter(SharedFunctions(24), 14)
        )
        // Errors are turned into a result instead of ending the stream
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(mapped, StatelessFunction(13), null)
        // The keyword is handed to the success callback together with this view model.
        io.reactivex.internal.operators.single.SingleDoOnSuccess(
            recovered, LambdaAdapter(DispatchFunction(16, this, keywords), 1)
        )
            .subscribe()
            .also { disposables.add(it) }
    }

    /**
     * The source is created on the io scheduler with a BUFFER backpressure strategy. OnErrorReturn
     * replaces a failure with a fallback value, so the subscriber's onNext receives it and the
     * empty error consumer is never reached for upstream errors.
     */
    fun loadChannel(isLoadMore: Boolean) {
        val source = io.reactivex.Flowable.create(g_2(storeRepository, channelId, isLoadMore, 1), BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
        val mapped = FlowableMap(source, RankingTabSubscriber(ModelMapper2(1), 24))
        val withItems = FlowableMap(mapped, LambdaAdapter(ChannelCallbacks(this, 0), 6))
        val withFallback = FlowableOnErrorReturn(withItems, LambdaAdapter(SharedFunctions(23), 12))
        val onError = Functions.emptyConsumer<Any?>()
        FlowableDoOnEach(withFallback, LambdaAdapter(ChannelCallbacks(this, 2), 13), onError, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
            .subscribe()
            .also { disposables.add(it) }
    }
}
