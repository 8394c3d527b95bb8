/*
 * Shows the search result list and drives a SearchViewModel. The first keyword comes from the
 * arguments, and later keywords arrive as EventBus events while the fragment is resumed.
 * onViewCreated wires the Epoxy controller, the visibility tracker, load-more scrolling, the
 * status helper and the click listeners. It then subscribes on the main thread to the results,
 * events, history and hint subjects, adding each subscription to disposables. The first search is
 * started only after all of that. Adapters, the view model and helpers are built lazily by
 * numbered provider objects, and the filter button's selected state reflects whether any filter is
 * set.
 */
package app.search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderGroupCallback
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.comment.dialog.LoadMoreDispatcher
import com.alvozo.app.ui.message.LazyProvider
import com.alvozo.app.ui.search.SearchActivity
import com.alvozo.app.ui.search.result.SearchResultController
import com.alvozo.app.ui.search.result.SearchEmptyRecommendAdapter
import com.alvozo.app.ui.search.result.SearchFilterLayout
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.MultiCallback
import app.ui.binding.SearchResultBinding
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper

/**
 * As a ScreenAutoTracker the fragment reports the screen url "search" and a title property of
 * "search" for automatic screen tracking.
 */
class SearchResultFragment : BaseFragment<SearchResultBinding>(), ScreenAutoTracker {
    /**
     * Assigned in onViewCreated; reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loadMoreListener: LoadMoreDispatcher

    lateinit var controller: SearchResultController
    /**
     * RecommendItemClickListener uses this as the key under which it registers the pager info for
     * a clicked recommendation.
     */
    var lastQuery = ""
    val recommendAdapter = lazy(LazyProvider(19))

    /**
     * RecommendItemClickListener reads clicked books from this adapter's data, so the cast to
     * SearchEmptyRecommendAdapter must hold.
     */
    val emptyRecommendAdapter = lazy { FragmentLazyProvider(this, 0).invoke() as SearchEmptyRecommendAdapter }
    val historyAdapter = lazy(LazyProvider(20))

    val viewModel by lazy { FragmentLazyProvider(this, 1).invoke() as SearchViewModel }
    val subscriptions = lazy(FragmentLazyProvider(this, 2))
    val visibilityTracker = lazy(LazyProvider(21))
    /**
     * Set from the arguments in onCreate and replaced by each non-empty keyword event.
     */
    var keyword = ""

    // The filter panel, the recommended books of an empty result and the exposure tracking, as
    // the result page's listeners read them.
    val filterLayout = lazy { SearchViewModelProvider(this, 0).invoke() as SearchFilterLayout }
    val recommendBooks = lazy { ArrayList<Any?>() }
    val exposureViewModel = lazy { SearchViewModelProvider(this, 2).invoke() as HomeExposureViewModel }
    override fun getScreenUrl(): String {
        return "search"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "search")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments the keyword stays as initialised; a missing key yields an empty
        // string.
        arguments?.let { keyword = it.getString("args_keyword", "") }
        // Passing the fragment as owner ties the back callback to the fragment's lifecycle.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            SearchBackPressCallback(this)
        )
    }

    override fun onPause() {
        super.onPause()
        // Unregistering here, paired with the register in onResume, means keyword events are only
        // received while the fragment is resumed.
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // An empty keyword is ignored and leaves both the keyword and the shown results unchanged.
        if (event.keyword.isEmpty()) return
        keyword = event.keyword


        searchViewModel().search(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Book clicks, book visibility changes and the mFlItemClick hook all call back into this
        // fragment through numbered callback objects.
        val controller = SearchResultController().apply {
            setOnBookItemClickedListener(
                ReaderGroupCallback(this@SearchResultFragment, 3)
            )
            setOnBookItemVisibleChangeListener(
                SearchTagClickCallback(this@SearchResultFragment, 0)
            )
            mFlItemClick = SearchTagClickCallback(this@SearchResultFragment, 1)

        }
        this.controller = controller

        (visibilityTracker.value as EpoxyVisibilityTracker).apply {
            // An item counts as partially visible only once 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
            attach(binding.resultList)
        }
        binding.resultList.apply {
            // No item animator, so list updates are not animated.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            loadMoreListener =
                LoadMoreDispatcher(
                    this@SearchResultFragment,
                    (binding.resultList.layoutManager ?: LinearLayoutManager(requireContext())),
                    5
                )
            // The listener was just assigned above, so the non-null assertion cannot fail here.
            addOnScrollListener(loadMoreListener!!)

        }

        // Binding the helper to viewLifecycleOwner scopes it to the view's lifecycle rather than
        // the fragment's.
        val helper = StateHelper(binding.resultStatus)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.setErrorState(getString(R.string.something_went_wrong), SearchFilterClickListener(this, 2))
        // mStateHelper is unset until the view is created.
        mStateHelper = helper
        binding.searchFilter.setOnClickListener(
            SearchFilterClickListener(this, 0)
        )
        binding.resultStatus.emptyRecommendView?.setOnClickListener(
            SearchFilterClickListener(this, 1)
        )

        binding.resultStatus.setOnClickListener(
            SearchFilterClickListener(this, 3)
        )

        // hide() exposes the subject only as an Observable, and observeOn delivers each result on
        // the main thread before the observer touches views.
        val resultDisposable =
            searchViewModel().resultsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(MultiCallback(SearchResultObserver(this, 3), 15))
                .subscribe()
        disposables.add(resultDisposable)
        val eventDisposable = searchViewModel().eventSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MultiCallback(SearchResultObserver(this, 0), 16))
            .subscribe()
        disposables.add(eventDisposable)
        val historyDisposable = searchViewModel().historySubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(MultiCallback(SearchResultObserver(this, 1), 17))
            .subscribe()
        disposables.add(historyDisposable)
        // Hints are handled in the subscribe consumer rather than in doOnNext like the other three
        // streams.
        val keywordDisposable = searchViewModel().hintSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(MultiCallback(SearchResultObserver(this, 2), 18))
        disposables.add(keywordDisposable)
        // The first search uses the keyword from the arguments, possibly empty, and is requested
        // once the result subscriptions above are attached: the results subject keeps no value,
        // so a result that came back before them was lost.
        searchViewModel().search(keyword)

    }

    /** A filter was applied: the filter button shows it, as after a chip's removal. */
    fun onFilterChanged() = updateFilterState()

    fun updateFilterState() {
        // The button is selected when any of category, status or last-section filters is set, and
        // deselected only when all three are null.
        binding.searchFilter.isSelected = (searchViewModel().categoryFilter != null)
                || (searchViewModel().statusFilter != null)
                || (searchViewModel().lastSectionFilter != null)
    }

    fun searchViewModel(): SearchViewModel {
        return viewModel
    }

    lateinit var mStateHelper: StateHelper

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SearchResultBinding {
        // attachToParent is false because the fragment framework adds the returned view to the
        // container itself.
        return SearchResultBinding.inflate(inflater, container, false)
    }
}
