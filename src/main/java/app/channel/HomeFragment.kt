/*
 * Runs a channel's book list screen: it builds an Epoxy controller on a 12-span grid, wires
 * scroll, refresh and visibility listeners into it, and subscribes to the channel view model's
 * status, items, page and update subjects and to the shared tab events. Each of those
 * subscriptions goes into a disposable container, and results reach the list only through the
 * subjects; for example, loadMoreBooks ends in HomeUpdateFunction mode 1, which pushes onto
 * pageSubject, observed in onViewCreated. onViewCreated must run first, since the controller,
 * state helper and listeners are lateinit fields set there and read by loadMoreBooks and
 * onDestroyView.
 */
package app.channel

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.z_2
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.newEmptyCollection
import androidx.media3.exoplayer.observableFromOtherSubject
import androidx.recyclerview.widget.GridLayoutManager
import app.actions.FragmentCallback
import app.callbacks.CallbackAdapter
import app.callbacks.FallbackFunction
import app.channel.HomeActionDispatcher
import app.listeners.BannerVisibilityListener
import app.locator.ServiceLocator
import app.mappers.ModelMapper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.binding.HomeFragBinding
import app.ui.widget.StateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.comment.dialog.DelayedPostListener
import com.alvozo.app.ui.comment.dialog.LoadMoreDispatcher
import com.alvozo.app.ui.home.HomeController
import com.alvozo.app.ui.home.HomeItemDecoration
import com.alvozo.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.data.ModelMapper2
import com.elritix.data.RankingTabSubscriber
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject
import io.reactivex.internal.functions.Functions

class HomeFragment : BaseFragment<HomeFragBinding>(), ScreenAutoTracker, pagedlist.PagedListFragment {
    /** The load-more dispatcher's step for this list (kind 8). */
    override fun loadMore() = loadMoreBooks()

    /**
     * Built directly rather than through ViewModelProvider, so it lives with this fragment
     * instance; a missing channel id argument becomes an empty string.
     */
    val viewModel by lazy {
        ChannelViewModel(
                requireArguments().getString(DiscoverContainerFragment.ARG_CHANNEL_ID, ""),
                ServiceLocator.getNotificationStore()
        )
    }
    /**
     * Scoped to the activity, so the fragments of that activity share one MainViewModel and its
     * tab events.
     */
    val mainViewModel by lazy { ViewModelProvider(requireActivity())[MainViewModel::class.java] }

    /**
     * Nullable: a missing title argument gives null, which then flows into the controller, the
     * screen URL and the tracking properties.
     */
    val screenTitle by lazy {
        requireArguments().getString(DiscoverContainerFragment.ARG_TITLE, null)
    }

    /**
     * One tracker per fragment, attached in onResume and detached in onPause, so impressions count
     * only while the screen is resumed.
     */
    val visibilityTracker: EpoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    /** The channel's id (HomeLazyFactory 0) and the page's exposure view model (4), as the factory and the exposure handlers read them. */
    val channelIdProvider: Lazy<String> = lazy { HomeLazyFactory(this, 0).invoke() as String }
    val userViewModel: Lazy<Any> = lazy { HomeLazyFactory(this, 4).invoke() }

    /** The page exposures are reported under: "channel_" and the channel's name (HomeLazyFactory 1). */
    fun exposureSource(): String = HomeLazyFactory(this, 1).invoke() as String
    /** The visibility re-check after a model build (HomeLazyFactory 5), as DelayedPostListener 4 posts it. */
    val refresh: Runnable by lazy { HomeLazyFactory(this, 5).invoke() as Runnable }
    /**
     * Set in onViewCreated and kept in a field after the view is gone, which is why onDestroyView
     * clears its listeners.
     */
    lateinit var exclusiveController: HomeController
    lateinit var mStateHelper: StateHelper
    /**
     * Kept so loadMoreBooks can mark a load as running before it sends the request.
     */
    lateinit var loadMoreListener: LoadMoreDispatcher
    lateinit var modelBuildListener: DelayedPostListener

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = HomeFragBinding.bind(inflater.inflate(R.layout.home_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.homePageRewards.visibility = View.GONE
        mStateHelper = StateHelper(binding!!.homePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), FragmentCallback(this@HomeFragment, 26))
        }

        binding!!.homePageRefresh.setScollUpChild(binding!!.homePageList)
        // An item counts as partially seen once 75 percent of it is on screen.
        visibilityTracker.partialImpressionThresholdPercentage = 75

        // Title and language tag are fixed at construction; a new controller is made each time the
        // view is created.
        exclusiveController = HomeController(
                screenTitle, ServiceLocator.getLanguageTag()
        ).apply {
            setOnEpoxyItemClickedListener(FragmentClickListener(this@HomeFragment, 8))
            setOnBookItemVisibleChangeListener(z_2(this@HomeFragment, 28))
            setOnBookItemFullVisibleChangeListener(BookVisibilityListener(this@HomeFragment, 0))
            setOnBannerVisibleChangeListener(BannerVisibilityListener(this@HomeFragment, 2))
            setOnTopTagBookItemVisibleChangeListener(BookVisibilityListener(this@HomeFragment, 1))
        }

        modelBuildListener = DelayedPostListener(this, 4)
        exclusiveController.addModelBuildListener(modelBuildListener)

        binding!!.homePageList.run {
            // No item animator, so model rebuilds swap rows without change animations.
            setItemAnimator(null)
            setDelayMsWhenRemovingAdapterOnDetach(1)
            // Twelve spans let the controller's span lookup pick a width per model, for example 6
            // spans for half a row or 4 for a third.
            layoutManager = GridLayoutManager(requireContext(), 12).apply {
                spanSizeLookup = exclusiveController.spanSizeLookup
            }
            adapter = exclusiveController.adapter
            addItemDecoration(HomeItemDecoration())
            // Built after the layout manager is assigned, so it receives that grid; kind 8 is the
            // kind that loadMore answers to.
            loadMoreListener = LoadMoreDispatcher(
                this@HomeFragment, binding!!.homePageList.layoutManager
                    ?: GridLayoutManager(requireContext(), 6), 8
            )
            addOnScrollListener(loadMoreListener)
        }
        binding!!.homePageRefresh.setOnRefreshListener(CallbackAdapter(this, 29))

        // Every view model stream is delivered on the main thread and tied to the fragment's disposables
        val statusSubject = viewModel.statusSubject
        val statusEvents = observableFromOtherSubject(statusSubject, statusSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        // Default handlers shared by the subscriptions below: a missing-error handler, a no-op
        // completion action and an empty consumer.
        val errorConsumer = Functions.ON_ERROR_MISSING
        val completeAction = Functions.EMPTY_ACTION
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        disposables.add(
                statusEvents.subscribe(DelayedDispatch(HomeFragmentObserver(this, 3), 0), errorConsumer, completeAction)
        )
        val itemsSubject = viewModel.itemsSubject
        // hide() keeps subscribers from casting the stream back to the subject and pushing into
        // it.
        val itemEvents = itemsSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
                ObservableDoOnEach(itemEvents, CallbackAdapter(HomeFragmentObserver(this, 4), 25), emptyConsumer, completeAction, Functions.EMPTY_ACTION)
                        .subscribe()
        )
        val pageSubject = viewModel.pageSubject
        val pageEvents = observableFromOtherSubject(pageSubject, pageSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(
                ObservableDoOnEach(pageEvents, CallbackAdapter(HomeFragmentObserver(this, 0), 26), emptyConsumer, completeAction, Functions.EMPTY_ACTION)
                        .subscribe()
        )
        // throttleFirst keeps the first tab event and drops any others within the next 1000 ms, so
        // a quick double tap acts once.
        val tabEvents = mainViewModel.tabEvents().throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
        disposables.add(
                ObservableDoOnEach(tabEvents, CallbackAdapter(HomeFragmentObserver(this, 1), 27), emptyConsumer, completeAction, Functions.EMPTY_ACTION)
                        .subscribe()
        )
        val updateSubject = viewModel.updateSubject
        val updateEvents = observableFromOtherSubject(updateSubject, updateSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        disposables.add(
                ObservableDoOnEach(updateEvents, CallbackAdapter(HomeFragmentObserver(this, 2), 28), emptyConsumer, completeAction, Functions.EMPTY_ACTION)
                        .subscribe()
        )
    }

    override fun onDestroyView() {
        // Cleared before super, so the list stops holding the load-more dispatcher and the
        // controller's adapter.
        binding!!.homePageList.clearOnScrollListeners()
        binding!!.homePageList.adapter = null
        super.onDestroyView()
        // The controller field outlives the view, so its callbacks to this fragment are removed
        // here; the next onViewCreated builds a new controller.
        exclusiveController.setOnBannerVisibleChangeListener(null)
        exclusiveController.setOnBookItemFullVisibleChangeListener(null)
        exclusiveController.setOnBookItemVisibleChangeListener(null)
        exclusiveController.setOnEpoxyItemClickedListener(null)
        exclusiveController.setOnTopTagBookItemVisibleChangeListener(null)
    }

    override fun onPause() {
        super.onPause()
        visibilityTracker.detach(binding!!.homePageList)
    }

    override fun onResume() {
        super.onResume()
        visibilityTracker.attach(binding!!.homePageList)
        val root = binding!!.root
        // Runs once, just before the root's next draw after resume, then removes itself.
        androidx.core.view.OneShotPreDrawListener.add(root, HomeActionDispatcher(root, 25, this, false))
    }

    override fun getScreenUrl(): String? {
        return screenTitle
    }

    @Throws(JSONException::class)
    override fun getTrackProperties(): JSONObject {
        val trackProperties = JSONObject()
        // The backslash escapes Kotlin templating, so the key is the literal "$title"; a null
        // title leaves the key out, since JSONObject.put with a null value removes the name.
        trackProperties.put("\$title", screenTitle)
        return trackProperties
    }

    // Requests the next page of channel books (12 per page) and posts the result to the view model
    fun loadMoreBooks() {
        // Marks the load as running before the request starts.
        loadMoreListener.setIsLoadMore(true)
        exclusiveController.showLoadMore()
        val model = viewModel
        // The controller's current more-books count is sent with the section, the page size and
        // the channel id.
        val moreBooksSize = exclusiveController.moreBooksSize
        val channelId = model.channelId
        val store = model.repository.store
        val request = store.remote.api.getUpdateBookList(store.local.currentSection(), moreBooksSize, 12, channelId)
        val mapper = newEmptyCollection(request, request, "it")
        val checked = e_2(request, CallbackAdapter(mapper, 7), 1)
        val mapped = SingleMap(checked, RankingTabSubscriber(ModelMapper2(2), 28))
        val converted = SingleMap(mapped, DelayedDispatch(ModelMapper(22), 8))
        // Any error is replaced by FallbackFunction(12)'s value, so the success step below runs
        // instead of an error reaching subscribe().
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(converted, FallbackFunction(12), null)
        // Added to the view model's disposables, not the fragment's; the success step hands the
        // result to HomeUpdateFunction mode 1, which emits it on pageSubject.
        model.disposables.add(
                io.reactivex.internal.operators.single.SingleDoOnSuccess(
                        recovered, DelayedDispatch(HomeUpdateFunction(model, 1), 9)
                ).subscribe()
        )
    }
}
