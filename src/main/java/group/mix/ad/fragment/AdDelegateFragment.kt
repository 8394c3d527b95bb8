package group.mix.ad.fragment

import ad.tracking.AdEventTracker
import ad.tracking.AdQueue
import ad.tracking.SharedFlows
import android.content.Context
import android.text.format.DateUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.ads.model.InterstitialAdItem
import app.ads.model.RewardedAdItem
import app.framework.common.ui.reader_group.DismissTask
import com.applovin.mediation.ads.MaxInterstitialAd
import com.applovin.mediation.ads.MaxRewardedAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions
import dialog.AdDialog
import dialog.DismissListener
import group.deny.ad.core.AdConfig
import group.mix.ad.manager.AdDispatcher
import io.reactivex.disposables.CompositeDisposable
import java.util.Timer
import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers

/** 广告代理 Fragment，负责广告加载、展示与状态管理。 */
class AdDelegateFragment : Fragment() {

  private val disposables = lazy { CompositeDisposable() }
  internal val callbacks = mutableListOf<AdInteractionCallback>()

  /** The callbacks under the show callbacks' name. */
  internal val listeners: List<AdInteractionCallback> get() = callbacks
  private val adConfig = lazy { AdConfig() }

  private var pendingPage = ""
  private var shouldShowDialog = false
  /**
   * Lazy because requireContext() throws before attach, so the first access must happen while the
   * fragment is attached.
   */
  private val adDialog = lazy { AdDialog(requireContext()) }

  /** The reward view model (lazy: the reward listeners reach it through the delegate), watching the host's pages too. */
  internal val viewModel = viewModels<RewardAdViewModel> { RewardAdViewModel.Factory(callbackScheduler.value) }

  /** The pages this delegate's reward view model watches (the "pages" argument; none: empty). */
  internal val callbackScheduler = lazy { AdDelegateInitializer(this, 1).invoke() as ArrayList<*> }

  /** The same view model under the MAX reward callback's name. */
  internal val pageModel get() = viewModel

  private var interstitialAd: InterstitialAd? = null
  private var rewardedAd: RewardedAd? = null

  /**
   * 显示广告
   *
   * @param page    广告页面
   * @param pageId  页面Id
   * @param showDialog 是否显示加载对话框
   * @return 是否成功展示广告
   */
  internal fun showAd(page: String, pageId: Int? = null, showDialog: Boolean = false): Boolean {
    // tryShowAd returns true once an ad item is picked, even when the ad is not shown because the
    // fragment is detached or a Max ad is not ready.
    val isAdSuccess = tryShowAd(pageId, page)
    shouldShowDialog = showDialog
    if (isAdSuccess) {
      shouldShowDialog = false
      pendingPage = ""
      AdEventTracker.trackInventory(12, page, "200")
    } else {
      if (showDialog) {
        adDialog.value.dismissCallback = {
          pendingPage = if (DateUtils.isToday(adConfig.value.lastShownTime())) {
            page
          } else {
            ""
          }
        }
        adDialog.value.show()
        val timer = Timer()
        // Dismisses the dialog after 5 000 ms (5 × SECOND_IN_MILLIS). The dismiss listener
        // receives the timer.
        timer.schedule(DismissTask(adDialog.value, 1), DateUtils.SECOND_IN_MILLIS * 5)
        adDialog.value.setOnDismissListener(DismissListener(timer, adDialog.value))
        // Set after show(). The dismiss callback later overwrites it with page when the last shown
        // time is today, otherwise with "".
        pendingPage = page
      } else {
        AdEventTracker.trackInventory(12, page, "402")
      }
    }
    return isAdSuccess
  }

  /**
   * 尝试显示广告，根据加载队列状态决定是否立即展示。
   *
   * @param pageId 页面id
   * @param page   页面标识
   * @return true 表示找到了插屏或激励广告项（可展示时发起展示）；false 表示没有对应的广告项。
   */
  private fun tryShowAd(pageId: Int?, page: String): Boolean {
    val adItem = AdDispatcher.pickAd(page, false) ?: return false

    when (adItem) {
      is InterstitialAdItem -> {
        val ad = adItem.ad
        when (ad) {
          is InterstitialAd -> {
            interstitialAd = ad
            ad.fullScreenContentCallback = FullScreenAdCallback(this, page, adItem)
            ad.onPaidEventListener = AdRevenueListener(adItem, page)
            // Show only while attached. requireActivity() throws otherwise. The callbacks are
            // still installed and the item still counts as found.
            if (isAdded && activity != null) {
              // 减少广告展示数
              AdDispatcher.decrementShowNum(page)
              ad.show(requireActivity())
            }
          }

          is MaxInterstitialAd -> {
            AdDispatcher.cacheHolder = androidx.work.impl.model.l_2(this, page, false)
            ad.setRevenueListener(AdRevenueListener(adItem, page))
            // Max ads are shown only when isReady. Otherwise nothing is displayed and true is
            // still returned.
            if (ad.isReady && isAdded && activity != null) {
              // 减少广告展示数
              AdDispatcher.decrementShowNum(page)
              ad.showAd(requireActivity())
            }
          }
        }
      }
      is RewardedAdItem -> {
        val ad = adItem.ad
        when (ad) {
          is RewardedAd -> {
            rewardedAd = ad
            // Attaches the user id and the page as custom data for server-side reward
            // verification. It must be set before show().
            val options = ServerSideVerificationOptions.Builder()
              .setUserId(AdDispatcher.getConfigState().userId.toString())
              .setCustomData(page)
              .build()
            ad.setServerSideVerificationOptions(options)
            ad.fullScreenContentCallback = FragmentAdShowCallback(this, page, pageId, adItem)
            ad.onPaidEventListener = PaidAdRevenueListener(adItem, page)
            if (isAdded && activity != null) {
              ad.show(
                /* activity = */ requireActivity(),
                /* rewardedListener = */ androidx.credentials.playservices.d(
                  adItem,
                  page,
                  this,
                  pageId
                )
              )
            }
          }

          is MaxRewardedAd -> {
            AdDispatcher.cacheHolder = com.google.common.reflect.x_2(this, 9, page, pageId)
            ad.setRevenueListener(PaidAdRevenueListener(adItem, page))
            if (ad.isReady && isAdded && activity != null) {
              ad.showAd(requireActivity())
            }
          }
        }
      }
      else -> {
        return false
      }
    }
    return true
  }


  override fun onAttach(context: Context) {
    super.onAttach(context)
    // The reward view model reads the ad manager's repository, so the manager is started first.
    AdDispatcher.start(context)
    lifecycleScope.launch {
      // The collectors run only while at least STARTED. They are cancelled when stopped and
      // restarted on return.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        SharedFlows.refreshStream.collect {
          // A refresh clears the cached permission, the pending page and the dialog state.
          viewModel.value.canShow = null
          pendingPage = ""
          shouldShowDialog = false
          adDialog.value.dismiss()
        }
      }
    }
    lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        SharedFlows.retryStream.collect { (page, pageId, isRewardedAd) ->
          showAd(page, pageId, isRewardedAd)
        }
      }
    }
    lifecycleScope.launch {
      // Each ad load's state (AdDispatcher.emitEvent) reaches the callbacks: the reader's banner gives its slogan way on it.
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        SharedFlows.refreshSignal.collect { state -> callbacks.forEach { it.onAdLoadStateChanged(state.page, state.state) } }
      }
    }
    // Results are delivered on the main thread. notifyCallbacksOnPage runs before the last shown
    // time is updated.
    disposables.value.add(
      viewModel.value.rewardSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { event -> notifyCallbacksOnPage(event.page) }
        .subscribe({
          AdDispatcher.updateLastShownTime()
          AdEventViewModel.getInstance().startReportTask()
        }, onErrorLogger())
    )
    disposables.value.add(
      viewModel.value.pagesSubject
        .hide()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { page -> AdEventViewModel.getInstance().trackShowImpression(page) }
        .subscribe({ page ->
          AdDispatcher.getAdCoordinator().cacheAdsIfNeeded(
            page,
            AdDispatcher.getConfigState().getAdConfig(page).batchSize
          )
          AdDispatcher.updateLastShownTime()
        }, onErrorLogger())
    )
    disposables.value.add(
      viewModel.value.rewardResults
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ (page, amount) -> callbacks.forEach { it.onRewardEarned(amount, page) } }, onErrorLogger())
    )
    dispatchAdConfig(AdDispatcher.getConfigState().configsByPage)
  }

  override fun onDestroy() {
    super.onDestroy()
    // Drop the SDK callbacks so the ad objects stop referring to this fragment.
    interstitialAd?.apply {
      fullScreenContentCallback = null
      onPaidEventListener = null
    }
    rewardedAd?.apply {
      fullScreenContentCallback = null
      onPaidEventListener = null
    }
    AdDispatcher.cacheHolder = null
    interstitialAd = null
    rewardedAd = null
  }

  override fun onDetach() {
    super.onDetach()
    // Callbacks must be registered again after a re-attach. clear() disposes the subscriptions but
    // keeps the composite reusable.
    callbacks.clear()
    disposables.value.clear()
  }

  /**
   * 添加广告回调监听器
   *
   * @param callback 广告回调实现
   */
  fun setAdListener(callback: AdInteractionCallback) = addCallback(callback)

  /** addCallback under the name the home check-in dialog attaches itself by. */
  fun attach(callback: AdInteractionCallback) = addCallback(callback)

  fun registerCallback(callback: AdInteractionCallback) = addCallback(callback)

  /** The companion's page checks, asked of the gift dialog's delegate. */
  @JvmName("isAdReadyOnPage") fun isAdReady(page: String, isCache: Boolean) = Companion.isAdAvailable(page, isCache)
  @JvmName("isAdAvailableOnPage") fun isAdAvailable(page: String, isCache: Boolean) = Companion.isAdAvailable(page, isCache)

  fun addCallback(callback: AdInteractionCallback) {
    // Duplicates are decided by equals(), so the same listener is added only once.
    if (!callbacks.contains(callback)) {
      callbacks.add(callback)
      // Hosts add themselves once the delegate is attached, after onAttach's dispatch: they hear the placements held now.
      if (isAdded) callback.onAdConfigsLoaded(AdDispatcher.getConfigState().configsByPage)
    }
  }

  /**
   * 分发广告配置更新
   *
   * @param configs 广告配置映射表
   */
  private fun dispatchAdConfig(configs: Map<String, ad.pool.AdConfig>) {
    // Show state resets once per day: only when the last shown time is not today.
    if (!DateUtils.isToday(adConfig.value.lastShownTime())) {
      AdDispatcher.getConfigState().resetShowState() // 重置广告显示状态
    }
    callbacks.forEach { it.onAdConfigsLoaded(configs) }
  }

  /**
   * 通知所有回调某个页面的广告已处理
   *
   * @param page 广告页面标识
   */
  /** A full-screen ad of the page closed: its callbacks hear it, as for a reward. */
  internal fun handleAdDismissed(page: String, pageId: Int?) = notifyCallbacksOnPage(page)

  internal fun notifyCallbacksOnPage(page: String) {
    // Removed from the queue before the callbacks run.
    AdQueue.removePageFromQueue(page)
    callbacks.forEach { it.onAdClosed(page) }
  }

  companion object {

    /**
     * A rewarded MAX ad of the page closed ([kind] 4): the delegate's callbacks hear it and the
     * page's ads load again.
     */
    @JvmStatic
    fun loadPage(fragment: AdDelegateFragment, page: String, pageId: Int?, kind: Int) {
      fragment.handleAdDismissed(page, pageId)
      AdDispatcher.getCoordinator().cacheBasicAds(page)
    }

    /** A new delegate for an activity (ActivityLazy adds it to the activity). */
    @JvmStatic
    fun register(activity: androidx.fragment.app.FragmentActivity): AdDelegateFragment = AdDelegateFragment()

    /** Whether the page's ad can be shown, under the reader page's name. */
    @JvmStatic
    fun getBoolean(page: String, isCache: Boolean): Boolean = isAdAvailable(page, isCache)

    /**
     * 检查指定广告页面是否可展示。
     * 根据输入的页面信息，判断当前广告缓存是否可用，并可选地触发缓存刷新。
     *
     * @param page   页面标识，用于在广告池中定位对应缓存。
     * @param isCache 是否启用缓存刷新；为 true 时若当前无可用缓存会尝试补充预加载。
     * @return 当前页面若存在可用广告缓存返回 true，否则返回 false。
     */
    @JvmStatic
    /** [isAdAvailable] under the name the gift dialog asks by. */
    fun isAdReady(page: String, isCache: Boolean): Boolean = isAdAvailable(page, isCache)

    fun isAdAvailable(page: String, isCache: Boolean): Boolean {
      val adCoordinator = AdDispatcher.getAdCoordinator()
      // Pages without config return false and never trigger caching.
      if (!adCoordinator.hasPageConfig(page)) return false
      val pool = adCoordinator.getAdPool()
      val pageSize = if (adCoordinator.isConfigValidPage(page)) {
        // 页面对应的广告类型
        val adType = com.facebook.appevents.i_2.q(page)
        // 公共池中类型相同且可用的广告数
        val basicSize = pool.p().count { it.adType == adType && it.adItem.isReady }
        // 该页面专属且可用的广告数
        val pageSizeCount = pool.o(page).count { it.isReady }
        // For example, 2 ready shared ads of this type plus 1 ready page ad gives 3.
        basicSize + pageSizeCount
      } else {
        0
      }
      val hasAdPool = pageSize > 0
      // Preloading is requested only when caching is allowed and nothing is ready. The current
      // call still returns false.
      if (isCache && !hasAdPool) {
        adCoordinator.cachePoolAds(com.facebook.appevents.i_2.q(page), false)
        adCoordinator.cacheBasicAds(page)
      }
      return hasAdPool
    }

    @JvmStatic
    fun notifyCallbacksOnPage(
      fragment: AdDelegateFragment,
      activeTaskId: String,
      pageId: Int? = null
    ) {
      fragment.notifyCallbacksOnPage(activeTaskId)
    }

    @JvmStatic
    fun showAd(
      fragment: AdDelegateFragment,
      page: String, pageId: Int? = null, showDialog: Boolean = false
    ): Boolean {
      return fragment.showAd(page, pageId, showDialog)
    }

  }
}
