/*
 * Shows a store channel's recommend sections and then its updated books in a 12-span grid, driven
 * by ChannelRecommendViewModel's two subjects. onViewCreated builds the state helper, the
 * load-more scroll listener and the visibility tracker, then subscribes showPage to stateSubject
 * and showMore to loadMoreSubject on the main thread. showPage chooses among content, empty,
 * loading and error for the sections, while showMore appends books, ends the list or fails the
 * footer. The view model is keyed by the channel id, so the arguments must be set before its first
 * access. onDestroyView detaches what onViewCreated attached, in the reverse direction.
 */
package app.channel.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.common.util.AppUtils
import app.feed.HomeFeedData
import app.genre.filter.ArgsViewModelFactory
import app.locator.ServiceLocator
import app.model.StoreRecommend
import app.model.UpdateBookList
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.Loading
import app.net.mime.NoMore
import app.net.mime.Success
import app.search.DelegatingCallback
import app.ui.binding.SubRecommendFragmentBinding
import app.ui.widget.StateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeItemDecoration
import com.alvozo.app.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * A store channel's recommend page (ChannelRecommendActivity): the channel's sections from its
 * "channel_id" argument, then its updated books page by page as the list nears its end. Pull to
 * refresh loads the page again (DelegatingCallback); a tapped item goes to FragmentClickListener's
 * channel branch.
 */
@SensorsDataIgnoreTrackAppViewScreen
class ChannelRecommendFragment : BaseFragment<SubRecommendFragmentBinding>() {

    /**
     * A missing arguments bundle or key gives an empty string, which is still passed to the view
     * model factory as the channel id.
     */
    val channelId: String by lazy { arguments?.getString("channel_id").orEmpty() }

    /**
     * Held as a Lazy rather than delegated, so every caller reads .value. The first read is in
     * onViewCreated, before the subscriptions are made.
     */
    val recommendViewModel: Lazy<ChannelRecommendViewModel> = lazy {
        ViewModelProvider(
            this, ArgsViewModelFactory(channelId, ArgsViewModelFactory.CHANNEL_LISTEN_VIEW_MODEL)
        )[ChannelRecommendViewModel::class.java]
    }

    /**
     * Item clicks go to FragmentClickListener with kind 4, which selects its channel branch.
     */
    val controller: HomeController by lazy {
        HomeController("channel", ServiceLocator.getLanguageTag()).apply {
            setOnEpoxyItemClickedListener(FragmentClickListener(this@ChannelRecommendFragment, 4))
        }
    }

    lateinit var scrollListener: LoadMoreRecyclerViewScrollListener

    lateinit var mStateHelper: StateHelper

    private val visibilityTracker by lazy { EpoxyVisibilityTracker() }

    /** The exposure model the recommendations' visibility reports go to. */
    val homeExposureViewModel: com.alvozo.app.ui.home.HomeExposureViewModel by lazy {
        ViewModelProvider(this, com.alvozo.app.ViewModelFactory(7))[com.alvozo.app.ui.home.HomeExposureViewModel::class.java]
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubRecommendFragmentBinding =
        SubRecommendFragmentBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding
        mStateHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                recommendViewModel.value.loadPriteRix()
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(requireActivity())
        }
        // Each row has 12 spans, and the controller's spanSizeLookup decides how many spans each
        // model takes.
        val layoutManager = GridLayoutManager(requireContext(), 12).apply {
            spanSizeLookup = controller.spanSizeLookup
        }
        scrollListener = object : LoadMoreRecyclerViewScrollListener(layoutManager) {
            override fun fetchMoreData() {
                // The listener is marked busy before the request so it does not fire again for the
                // same page. showMore clears the flag whatever the result.
                setIsLoadMore(true)
                controller.showLoadMore()
                // controller.moreBooksSize becomes the offset. If it is 24, for example, the
                // request asks for PAGE_SIZE (12) books starting at offset 24.
                recommendViewModel.value.loadMore(controller.moreBooksSize)
            }
        }
        binding.recyclerView.run {
            itemAnimator = null
            this.layoutManager = layoutManager
            adapter = controller.adapter
            addItemDecoration(HomeItemDecoration())
            addOnScrollListener(scrollListener)
        }
        // An item counts as partially seen once 75 percent of it is visible.
        visibilityTracker.partialImpressionThresholdPercentage = 75
        visibilityTracker.attach(binding.recyclerView)
        binding.refreshLayout.setOnRefreshListener(DelegatingCallback(this, 0))

        val viewModel = recommendViewModel.value
        // BehaviorSubject replays its latest value, so the state from the load started in the view
        // model's init still reaches a subscription made here. hide() keeps the subject itself out
        // of reach of the stream.
        disposables.add(
            viewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { showPage(it) }
        )
        disposables.add(
            viewModel.loadMoreSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { showMore(it) }
        )
    }

    /**
     * The controller is a fragment property that can outlive this view. Clearing the adapter and
     * listeners before super drops the RecyclerView's hold on them.
     */
    override fun onDestroyView() {
        visibilityTracker.detach(binding.recyclerView)
        binding.recyclerView.clearOnScrollListeners()
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    /** The sections: shown, or the empty or error state while the list has nothing else. */
    private fun showPage(result: LoadResult<*>) {
        val binding = binding
        // Any other state on this stream, such as NoMore, changes nothing.
        when (val state = result.state) {
            Success -> {
                binding.refreshLayout.isRefreshing = false
                @Suppress("UNCHECKED_CAST")
                val sections = result.data as List<StoreRecommend>
                if (sections.isEmpty()) {
                    mStateHelper.showEmpty()
                } else {
                    controller.setHomePage(sections)
                    mStateHelper.showContent()
                }
            }
            // The loading state only covers an empty list, so a refresh leaves the sections
            // already shown in place.
            Loading -> if (controller.adapter.itemCount == 0) mStateHelper.showLoading()
            is ErrorState -> {
                binding.refreshLayout.isRefreshing = false
                val hint = AppUtils.getErrorHint(requireContext(), state.code, state.desc)
                // With nothing shown, the hint fills the page and its retry calls loadPriteRix.
                // With items shown, they stay and the hint goes to com.bumptech.glide.c.O instead.
                if (controller.adapter.itemCount == 0) {
                    mStateHelper.setErrorMessage(hint)
                    mStateHelper.showError()
                } else {
                    com.bumptech.glide.c.O(requireContext(), hint)
                }
            }
            else -> Unit
        }
    }

    /** A page of updated books: appended, or the list's end, or its failed footer. */
    private fun showMore(result: LoadResult<*>) {
        // The busy flag is cleared for every state, so after a failure, scrolling can request the
        // same page again.
        scrollListener.setIsLoadMore(false)
        when (result.state) {
            Success -> {
                val page = result.data as UpdateBookList
                // Each book is wrapped in HomeFeedData, and a null entry throws on the !! call.
                controller.addMoreBooks(page.list.map { HomeFeedData(it!!) }, page.title)
            }
            NoMore -> {
                // This stops the listener from calling fetchMoreData again.
                scrollListener.setHasMoreData(false)
                controller.showLoadMoreEnded()
            }
            is ErrorState -> controller.showLoadMoreFailed()
            else -> Unit
        }
    }
}
