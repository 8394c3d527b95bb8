/*
 * Shows the home page as an Epoxy-built list and routes the view model's Rx streams into it.
 * onViewCreated creates a HomeController, sets its click and visibility callbacks, and puts its
 * adapter in a 12-span grid with a load-more scroll listener and pull-to-refresh. Every stream is
 * observed on the main thread, and each value is passed to a handler. onResume attaches the
 * visibility tracker and logs analytics once before the next draw. onPause detaches the tracker,
 * and onDestroyView removes the adapter, the scroll listeners and the callbacks.
 */
package com.alvozo.app.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.comment.dialog.LoadMoreDispatcher
import com.alvozo.app.ui.main.MainViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.HomeFragBinding
import java.util.concurrent.TimeUnit
import app.locator.ServiceLocator
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper

class HomeFragment : BaseFragment<HomeFragBinding>(), ScreenAutoTracker {

  /** Built by HomeLazyInitializer 2 with the store's section id, under the default key. */
  val viewModel by lazy { HomeLazyInitializer(this, 2).invoke() as HomeViewModel }
  /**
   * Scoped to the hosting activity, so this instance is shared with other fragments of that
   * activity.
   */
  val mainViewModel by activityViewModels<MainViewModel>()

  lateinit var homeController: HomeController
  lateinit var mStateHelper: StateHelper
  /**
   * Stays null until onViewCreated creates the listener, so reading loadMoreListener before then
   * throws.
   */
  private var endlessScrollListener: LoadMoreDispatcher? = null
  /** The load-more listener under the name the page's handlers read. */
  val loadMoreListener: LoadMoreDispatcher get() = endlessScrollListener!!
  var modelBuildListener: HomeModelBuildListener? = null
  /** Run 200 ms after each model build while visible (HomeModelBuildListener): checks visibility once, then stops listening. */
  val delayedRefresh: Runnable by lazy { HomeDelayedRefreshTask(this) }
  /** The exposure tracker the page's visibility callbacks report to (its book, recommend and banner exposure). */
  val exposureViewModel: HomeExposureViewModel by lazy {
    androidx.lifecycle.ViewModelProvider(this, com.alvozo.app.ViewModelFactory(7))[HomeExposureViewModel::class.java]
  }

  /**
   * Created once per fragment instance, then detached and reattached to the current list on every
   * pause and resume.
   */
  val visibilityTracker by lazy {
    EpoxyVisibilityTracker()
  }

  /** The section the page's store is for (HomeLazyInitializer reads it when it builds the view model). */
  val sectionIdLazy: Lazy<Any?> = lazy { ServiceLocator.getStoreUserId().toInt() }

  override fun getScreenUrl(): String = "home"
  override fun getTrackProperties(): JSONObject {
    return JSONObject().put("\$title", "home")
  }

  override fun onDestroyView() {
    // The scroll listeners and the adapter are removed from the list before super runs, while
    // binding still refers to this view.
    binding.homePageList.clearOnScrollListeners()
    // Detaches the controller's adapter, which outlives the view, from this RecyclerView.
    binding.homePageList.adapter = null
    super.onDestroyView()
    // homeController and mStateHelper outlive the view. Each callback below captures this fragment,
    // so they are nulled to stop callbacks reaching a destroyed view.
    mStateHelper.listener = null
    homeController.setOnBookItemVisibleChangeListener(null)
    homeController.setOnBannerVisibleChangeListener(null)
    homeController.setOnBookItemFullVisibleChangeListener(null)
    homeController.setOnEpoxyItemClickedListener(null)
    homeController.setOnTopTagBookItemVisibleChangeListener(null)
  }

  override fun onPause() {
    super.onPause()

    // visibility 处理
    visibilityTracker.detach(binding.homePageList)
  }

  override fun onResume() {
    super.onResume()
    // visibility 处理
    visibilityTracker.attach(binding.homePageList)
    val root = binding.root
    // OneShotPreDrawListener runs the block once, just before the next draw, and then removes
    // itself, so these events fire once per resume and only after layout.
    androidx.core.view.OneShotPreDrawListener.add(root, Runnable {
      AnalyticsHolder.shared.bppHomePage(this)
      AnalyticsHolder.shared.innerImpressionOnce(root, "home")
    })
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The error state's retry goes to HomeClickListener 1, and the helper is bound to the view's
    // lifecycle rather than the fragment's.
    mStateHelper = StateHelper(binding.homePageState)
      .also { helper ->
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        helper.setErrorState(getString(R.string.something_went_wrong), HomeClickListener(this@HomeFragment, 1))
      }
    binding.homePageRefresh.setScollUpChild(binding.homePageList)
    // An item counts as partially visible once 75% of its area is on screen.
    visibilityTracker.partialImpressionThresholdPercentage = 75
    // A new controller is built on each view creation, and onDestroyView clears the callbacks of
    // the one it replaces.
    homeController = HomeController("home", ServiceLocator.getLanguageTag())
      .also { controller ->
        controller.setOnEpoxyItemClickedListener(
          HomeItemClickListener(this@HomeFragment)
        )
        controller.setOnBookItemVisibleChangeListener(
          HomeControllerCallback(this@HomeFragment, 18)
        )
        controller.setOnBookItemFullVisibleChangeListener(
          HomeFunctionDispatcher(this@HomeFragment, 0)
        )
        controller.setOnBannerVisibleChangeListener(
          BannerClickHandler(this@HomeFragment)
        )
        controller.setOnTopTagBookItemVisibleChangeListener(
          HomeFunctionDispatcher(this@HomeFragment, 1)
        )
      }


    // Kept in a field as well as registered, so the page's handlers can reach the same listener.
    modelBuildListener = HomeModelBuildListener(this@HomeFragment)
    modelBuildListener?.let { listener ->
      homeController.addModelBuildListener(listener)
    }

    with(binding.homePageList) {
      // No item animator, so model changes apply without change or move animations.
      itemAnimator = null

      setDelayMsWhenRemovingAdapterOnDetach(1)

      // Each model takes the span count the controller's lookup returns out of 12. For example, a
      // model of 4 spans fills a third of a row, and a model of 12 spans fills the whole row.
      layoutManager = GridLayoutManager(requireContext(), 12).apply {
        spanSizeLookup = homeController.spanSizeLookup
      }

      adapter = homeController.adapter
      addItemDecoration(HomeItemDecoration())

      val layoutManager2 = layoutManager ?: GridLayoutManager(requireContext(), 6)
      // Stored before it is added, so loadMoreListener returns the same instance that receives the
      // scroll events.
      LoadMoreDispatcher(this@HomeFragment, layoutManager2, 2).also {
        endlessScrollListener = it
        addOnScrollListener(it)
      }
    }

    binding.homePageRefresh.setOnRefreshListener {
      viewModel.refresh(false)
    }
    // The disposable this initializer returns is tied to the fragment's disposables, the same as
    // the streams below.
    addDisposable(HomeLazyInitializer(this@HomeFragment, 1).invoke() as io.reactivex.disposables.Disposable)

    // hide() hides the subject, so this subscriber cannot push values into it.
    val tabsDisposable = viewModel.errorSubject.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { msg ->
        showToast(msg)
      }

    // Equal states in a row reach handleState only once.
    val stateDisposable = viewModel.stateSubject.distinctUntilChanged()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { state ->
        handleState(state)
      }
      .subscribe()

    val dataDisposable = viewModel.dataSubject.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { result ->
        handleData(result)
      }
      .subscribe()
    val selectTabDisposable = mainViewModel.observeTabSelection()
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe { tab ->
        handleTabSelectItem(tab)
      }
    // Only the first count in each one-second window passes. For example, counts at 0, 300 and
    // 1200 ms let through the ones at 0 and 1200 ms.
    val updateNumDisposable = mainViewModel.refreshUpdatingCount()
      .throttleFirst(1000, TimeUnit.MILLISECONDS)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { showUpdate ->
        handleUpdatingBooks(showUpdate)
      }
      .subscribe()
    val linksDisposable = viewModel.linkSubject.hide()
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext { link ->
        handleLink(link)
      }
      .subscribe()
    compositeDisposable.addAll(tabsDisposable, stateDisposable, selectTabDisposable, dataDisposable, updateNumDisposable, linksDisposable)
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeFragBinding {
    // Inflates with attachToRoot false, because the fragment manager attaches the returned root
    // itself.
    return HomeFragBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
  }

  /*
   * The page's stream handlers are HomeStateConsumer's modes: 0 the sections, 1 a load-more page,
   * 3 a tab tap (1 scrolls to the top), 5 an error hint, and the top-tag books.
   */
  private fun handleState(state: Any?) {
    HomeStateConsumer(this, 0).invoke(state)
  }

  private fun handleData(result: Any?) {
    HomeStateConsumer(this, 1).invoke(result)
  }

  private fun handleTabSelectItem(tab: Any?) {
    HomeStateConsumer(this, 3).invoke(tab)
  }

  private fun showToast(message: Any?) {
    HomeStateConsumer(this, 5).invoke(message)
  }

  private fun handleLink(link: Any?) {
    HomeStateConsumer(this, 6).invoke(link)
  }

  /** Keeps the count of shelf books with updates on the main view model; MainFragment resets it on resume. */
  private fun handleUpdatingBooks(count: Int) {
    mainViewModel.updatingCount = count
  }
}
