/*
 * Shows a rank group's ranking tabs and a paged book list for the selected tab. onViewCreated
 * wires the controller, two state views, the tab list and the book list, then subscribes to the
 * view model's tab and book streams, whose results go to setTabData and setBookListData. loadData
 * fetches pages of 15 books, and RankingResultMapper appends each page to the view model's
 * rankingItems. The result is pushed into tabEvents, which the fragment's own subscription
 * renders. loadData, RankingListener and RankingHideTask read fields that onViewCreated assigns,
 * so none of them may run before it.
 */
package com.alvozo.app.ui.ranking

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderGroupCallback
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.comment.dialog.CommentDialogActions
import com.alvozo.app.ui.comment.dialog.DelayedPostListener
import com.alvozo.app.ui.comment.dialog.LoadMoreDispatcher
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.profile.nickname.DelegatingConsumer
import com.alvozo.app.ui.ranking.adapter.RankingTabAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import app.concurrent.DispatchRunnable
import app.ui.binding.RankingFragmentBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loading.LoadingDialog
import org.json.JSONObject
import app.net.mime.LoadResult
import result.Loading
import result.NoMoreData
import result.Success
import app.ui.widget.StateHelper
import java.util.concurrent.TimeUnit

class RankingFragment2 : BaseFragment<RankingFragmentBinding>(), ScreenAutoTracker, RankingListFragment {

    /** DispatchRunnable kind 8's list: back to the first row, then the pull-to-refresh reload. */
    override val listController = object : listing.ListController {
        override fun scrollToTop() = binding!!.rankingList.scrollToPosition(0)
        // Ignores force; a fresh RankingListener reloads the tabs when none exist yet, otherwise
        // page 1 of the selected tab.
        override fun refresh(force: Boolean) = RankingListener(this@RankingFragment2).onRefresh()
    }

    /**
     * 0 when the bundle lacks the key; null only when the fragment has no arguments at all.
     */
    val rankGroupId: Int? by lazy { arguments?.getInt("rank_group_id", 0) }
    val rankingViewModel: RankingViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(14))[RankingViewModel::class.java]
    }

    /** The ranking's view model under the name the book-list step (setBookListData) reads its page from. */
    val viewModel: RankingViewModel get() = rankingViewModel

    /**
     * Scoped to the activity, so other fragments of that activity get this same instance, unlike
     * the fragment-scoped models here.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(requireActivity(), ViewModelFactory(9))[MainViewModel::class.java]
    }
    private val homeViewModel: HomeExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(7))[HomeExposureViewModel::class.java]
    }

    /** The exposure model (homeViewModel) under the name the rows' visibility callback reads. */
    val homeExposureViewModel: HomeExposureViewModel get() = homeViewModel

    /** The selected ranking tab's index, and its ranking as the exposure report reads it (rankArgs.rankInfo). */
    val rankTabIndex: Int get() = tabAdapter.selectedPosition
    val rankArgs: RankArgs get() = RankArgs(tabAdapter.selectedItem)

    class RankArgs(val rankInfo: RankingSelect)

    /**
     * Assigned in onViewCreated; reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mController: RankingController
    lateinit var mStateHelper: StateHelper
    lateinit var mBookStateHelper: StateHelper

    val tabAdapter: RankingTabAdapter by lazy {
        RankingTabAdapter()
    }
    lateinit var loadMoreListener: LoadMoreDispatcher
    /**
     * Kept in a field so RankingHideTask can remove the same instance that was registered.
     */
    var modelBuildListener: DelayedPostListener? = null


    val visibilityTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    val refreshTask: RankingHideTask by lazy {
        RankingHideTask(this)
    }

    /**
     * Held as a Lazy, so the dialog is built on the first read of value; that read needs an
     * attached fragment, since requireContext throws otherwise.
     */
    val loadingDialog: Lazy<Dialog> = lazy {
        val activity = requireContext()
        LoadingDialog(activity).apply {
            window?.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingFragmentBinding {
        return RankingFragmentBinding.bind(inflater.inflate(R.layout.ranking_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mController = RankingController()
        mController.apply {
            epoxyOnItemClickListener = ReaderGroupCallback(this@RankingFragment2, 2)
            bookItemVisibleChangeListener = CommentDialogActions(this@RankingFragment2, 3)
        }

        modelBuildListener = DelayedPostListener(this, 3)
        mController.addModelBuildListener(modelBuildListener)

        // Covers the tab area; mBookStateHelper below does the same for the book list, each with
        // its own retry listener.
        mStateHelper = StateHelper(binding!!.tabState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), RankingRetryListener(this@RankingFragment2, 0))
            bindLifecycle(viewLifecycleOwner)
        }

        mBookStateHelper = StateHelper(binding!!.rankingState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), RankingRetryListener(this@RankingFragment2, 1))
            bindLifecycle(viewLifecycleOwner)
        }


        binding!!.tabList.adapter = tabAdapter

        // A row counts as partially seen once 75% of it is on screen.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        binding!!.rankingList.apply {
            itemAnimator = null
            adapter = mController.adapter
            layoutManager = LinearLayoutManager(requireContext())
            val manager = layoutManager ?: GridLayoutManager(requireContext(), 6)
            loadMoreListener = LoadMoreDispatcher(this@RankingFragment2, manager, 4)
            addOnScrollListener(loadMoreListener)
        }


        tabAdapter.setOnItemClickListener(RankingListener(this))

        // RankingListener keeps no state but the fragment, so the click and refresh instances act
        // alike.
        binding!!.rankingRefresh.setOnRefreshListener(RankingListener(this))

        // The ranking tabs: this page's group's rankings (setTabData), then the selected one's first page.
        val subscribe = rankingViewModel.tabsSubject.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { result -> setTabData(result) }
        disposables.add(subscribe)

        // Each page of books (setBookListData): shown, or the empty, ended or failed state.
        val bookListSubscribe = rankingViewModel.tabEvents.hide().observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                @Suppress("UNCHECKED_CAST")
                setBookListData(result as LoadResult<List<FeedItemMerged>>)
            }
        disposables.add(bookListSubscribe)

        // throttleFirst passes the first update of each one-second window and drops the rest:
        // updates at 0, 300 and 1200 ms let through 0 and 1200.
        disposables.add(
            mainViewModel.observeUpdateCount().throttleFirst(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(RankingCallback(this, 2))
                .subscribe()
        )
    }

    /**
     * Page 1 restarts the list and later pages extend it, since the mapper appends every page to
     * rankingItems.
     */
    fun loadData(page: Int) {
        loadMoreListener.setIsLoadMore(true)
        if (page == 1) loadMoreListener.setHasMoreData(true) else mController.showLoadMore()
        // With no tabs nothing is requested, though the load-more flags above are already set.
        if (tabAdapter.data.isEmpty()) return
        val viewModel = rankingViewModel
        val rankId = tabAdapter.selectedItem.rankId
        // Set before the request so RankingResultMapper can tell page 1 (Empty) from later pages
        // (NoMoreData) on an empty reply.
        viewModel.page = page
        if (page == 1) {
            // Cleared because the mapper appends to this list; Loading is emitted before the
            // request starts.
            viewModel.rankingItems.clear()
            viewModel.tabEvents.onNext(LoadResult(Loading, null))
        }
        // 15 is the page size, matched by the size check below.
        val disposable = viewModel.repository.getRankingBookList(rankId.toString(), 15, page)
            .map(RankingResultMapper(viewModel))
            .onErrorReturn { DelegatingConsumer(viewModel, 19).apply(it) as LoadResult<*> }
            .doOnSuccess { result ->
                val events = viewModel.tabEvents
                events.onNext(result)
                // A page shorter than the page size means there is nothing more to load
                if (result.status == Success) {
                    // data is the mapper's accumulated list, so this compares all rows loaded so
                    // far with 15: a first page of 9 rows emits NoMoreData, while page 2 adding 7
                    // rows to 15 gives 22 and emits nothing.
                    val list = result.data as List<*>?
                    if ((list?.size ?: 0) < 15) {
                        events.onNext(LoadResult(NoMoreData, null))
                    }
                }
            }
            .subscribe()
        // Held by the view model's disposables, not the fragment's.
        viewModel.disposables.add(disposable)
    }

    override fun getScreenUrl(): String? {
        return "main_ranking"
    }

    override fun onResume() {
        super.onResume()
        // Paired with the detach in onPause, so impressions are tracked only while the fragment is
        // resumed.
        visibilityTracker.attach(binding!!.rankingList)

        val root = binding!!.root
        // Runs once just before the root's next draw, then the listener removes itself.
        androidx.core.view.OneShotPreDrawListener.add(root, DispatchRunnable(root, 8, this, false))

    }

    override fun getTrackProperties(): JSONObject? {
        // The $ is escaped, so the key is the literal $title and not a string template.
        return JSONObject().put("\$title", "main_ranking")
    }

    override fun onPause() {
        super.onPause()
        visibilityTracker.detach(binding!!.rankingList)
    }
}
