/*
 * Drives the rewards page. A MissionController adapter shows missions, check-in, balance and pay
 * products, fed by RxJava streams from a fragment-scoped RewardsViewModel, while PaymentViewModel
 * and the per-channel PaymentClients run in-app purchases. onCreate builds the clients, and
 * onViewCreated wires the controller's listeners and subscribes to both view models. A purchase
 * runs from the start-purchase listener through createOrder, runCreateOrder and launchPurchase,
 * and the store answers through onPaymentResult. Opening a reused mission stores the item and a
 * timestamp, and onResume checks them against the mission's duration before reporting it.
 */
package com.alvozo.app.ui.rewards

import androidx.lifecycle.distinctUntilChanged
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.LinearLayoutManager

import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.rewards.payment.PaymentViewModel
import com.alvozo.app.ui.rewards.payment.ChannelProducts
import com.alvozo.app.ui.web.ExternalWebActivity
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.SensorsAnalytics

import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_api.payment.SkuType
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GoogleBillingClient
import group.deny.platform_google.payment.GoogleClientWrapper
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdInteractionCallback

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.concurrent.atomic.AtomicInteger

import kotlinx.coroutines.launch

import org.json.JSONObject

import ad.pool.AdConfig
import billing.PaymentClients
import app.reward.AdsGroup
import app.reward.AdsItem
import app.ui.binding.MissionListBinding
import reward.RewardReceiveDialog
import dialogs.MessageDialogBuilder
import app.loading.LoadingDialog
import app.model.BenefitItem
import app.model.Benefits
import app.model.PaymentChannel
import app.model.PaymentOrder
import model.PaymentProduct
import payment.PaymentClient
import app.payment.ConsumeResult
import app.payment.PurchaseInfo
import app.payment.PurchaseResult
import app.navigation.UriRouter
import app.billing.SkuWrapper
import app.ui.widget.StateHelper

/**
 * It is its own ScreenAutoTracker, AdInteractionCallback and PaymentListener, so analytics, the ad
 * delegate and the billing clients call back into this instance. Several of those callbacks are
 * empty.
 */
class MissionFragment : BaseFragment<MissionListBinding>(), ScreenAutoTracker, AdInteractionCallback,
    PaymentListener {

    /**
     * Keyed by channel code and assigned in onCreate. launchPurchase and the PRODUCT_OWNED branch
     * cast each entry to GoogleClientWrapper.
     */
    lateinit var paymentClients: LinkedHashMap<String, PaymentClient>
    /**
     * Assigned in onViewCreated, so reload paths that call showLoading need the view to have been
     * created.
     */
    lateinit var mStateHelper: StateHelper
    var retryCount = 0
    /**
     * Set by the registerAction callback and consumed once in onResume, which reloads only when no
     * mission timestamp is pending.
     */
    var needsRefresh = false
    /**
     * The "check_in" entry from onAdConfigsLoaded, or null if that key is absent. Its reward is
     * the amount a check-in dialog shows.
     */
    var checkInConfig: AdConfig? = null
    var pendingCount = 0
    /**
     * Wall-clock milliseconds when a reused mission was opened. onResume reads it and then resets
     * it to 0 on every resume.
     */
    var lastAdTime = 0L
    /**
     * The mission opened by startMission and awaiting the duration check in onResume. It is
     * cleared there whether or not the check passes.
     */
    var pendingAdMission: BenefitItem? = null
    /**
     * Built on the first showRewardDialog call and reused afterwards, with only its reward and
     * callbacks replaced.
     */
    var rewardDialog: RewardReceiveDialog? = null
    /**
     * The latest AdsGroup from the adsGroup stream. A status of 1 is required before a
     * non-check-in reward dialog is shown.
     */
    var checkInState: AdsGroup? = null
    /**
     * When non-null, trackPurchaseResult sends only the short completion event and skips the
     * detailed properties.
     */
    var restoreHelper: SkuWrapper? = null
    /**
     * Set by the first non-empty payChannels emission or by the controller's channel picker. Any
     * earlier read throws UninitializedPropertyAccessException.
     */
    lateinit var curChannel: PaymentChannel
    private val adDelegateProvider = com.facebook.appevents.i_2.e({ AdDelegateFragment() }, this)
    /**
     * Holds the view-bound subscriptions. It is cleared in onDestroyView so a recreated view does
     * not stack a second set of handlers.
     */
    private val viewDisposables = CompositeDisposable()
    val missionViewModel by lazy { androidx.lifecycle.ViewModelProvider(this, com.alvozo.app.ViewModelFactory(15))[RewardsViewModel::class.java] }
    /**
     * Read once, on first use, from the analytics SDK's distinct id. It is an empty string if the
     * SDK instance is null.
     */
    val userId by lazy { SensorsAnalytics.sensorsApi?.distinctId.orEmpty() }
    /**
     * Activity-scoped, so other fragments of the same activity see the same instance and its
     * rewardsState.
     */
    private val sharedViewModel: RewardsSharedViewModel by activityViewModels {
        viewModelFactory { initializer { RewardsSharedViewModel() } }
    }
    /**
     * Lazily created with requireContext(), so its first access must happen while the fragment is
     * attached.
     */
    val loadingDialog by lazy { LoadingDialog(requireContext()) }
    val activityController by lazy { MissionController() }
    /**
     * trackPurchaseResult needs an entry with a matching skuId here and removes it. With no match,
     * nothing is tracked.
     */
    private val pendingPurchases = ArrayList<PurchaseInfo>()
    /**
     * A local catalogue that trackPurchaseResult searches by productId for price, coins and
     * vouchers. Prices are in minor units, so 499 becomes a purchase_value of 4.99.
     */
    private val products by lazy {
        listOf(
            PaymentProduct(
                "com.alvozo.app.\$",
                10200,
                "$ 1.99",
                199,
                "USD",
                "",
                "200",
                "",
            ),
            PaymentProduct(
                "com.alvozo.app.\$\$",
                500,
                10500,
                "$ 4.99",
                499,
                "USD",
                "20",
                "",
                "Popular",
                coins = "500",
                vouchers = "50"
            ),
            PaymentProduct(
                "com.novelory.app.\$\$\$",
                1000,
                11000,
                "$ 9.99",
                999,
                "USD",
                "30",
                "",
                coins = "1000",
                vouchers = "100"
            ),
            PaymentProduct(
                "com.novelory.app.\$\$\$\$",
                5000,
                15000,
                "₱ 198",
                19800,
                "PHP",
                "40",
                "",
                "Best Value",
                coins = "5000",
                vouchers = "500"
            ),
        )
    }
    private val requestCounter = AtomicInteger(0)
    private val pendingOrders = LinkedHashMap<String, AdsItem>()
    private val pendingItems = ArrayList<BenefitItem>()
    /**
     * Handed to PaymentClients.create in onCreate, so these channels decide which clients exist.
     */
    private val paymentPlatforms by lazy {
        listOf(
            PaymentChannel("googleplay", "", "USD", "802"),
        )
    }
    val paymentViewModel: PaymentViewModel by viewModels {
        viewModelFactory { initializer { PaymentViewModel() } }
    }
    /**
     * Written by runCreateOrder after an order is created.
     */
    var orderId = ""

    /**
     * Reads the provider's value on each access. onViewCreated registers this fragment as its
     * listener.
     */
    val adDelegate: AdDelegateFragment
        get() = adDelegateProvider.value

    /**
     * The loading dialog shown by the purchase button is dismissed first, so every exit leaves it
     * closed. Channels other than huawei and googleplay pay on a web page, and the router opens
     * order.paymentUrl. For those two channels the client is looked up by channel code, and the
     * purchase is launched as a consumable with the order's skuId and orderId. If no client is
     * registered for the code, nothing is launched.
     */
    fun launchPurchase(order: PaymentOrder) {
        loadingDialog.dismiss()
        if (curChannel.channelCode != "huawei" && curChannel.channelCode != "googleplay") {
            UriRouter().open(requireContext(), order.paymentUrl)
            return
        }
        val client = paymentClients[curChannel.channelCode]
        if (client != null) {
            ((client as GoogleClientWrapper).billing as GoogleBillingClient).launchPurchase(
                this,
                order.skuId,
                SkuType.CONSUMABLE,
                order.orderId
            )
        }
    }

    /**
     * Reused missions are opened with a reward check afterwards. Other missions are only routed,
     * with no timing or reward tracking.
     */
    fun startMission(item: BenefitItem) {
        val link = item.link
        if (item.isReused) {
            var opened = true
            // openType 1 with a link beginning "http" (including "https") opens the in-app web
            // activity, and that path always counts as opened. Any other link goes to the router
            // with source "lottery", and its boolean result decides whether the mission is
            // tracked.
            if (item.openType == 1 && link.startsWith("http")) {
                ExternalWebActivity.start(requireActivity(), link)
            } else {
                opened = UriRouter().open(requireContext(), link, "lottery")
            }
            if (opened) {
                loadingDialog.setMessage(getString(R.string.loading_message))
                loadingDialog.show()
                // The reward is requested in onResume once the mission has been open long enough
                lastAdTime = System.currentTimeMillis()
                pendingAdMission = item
            }
            return
        }
        UriRouter().open(requireContext(), link, "lottery")
    }

    /**
     * Runs on lifecycleScope, so the order call is cancelled if the fragment is destroyed.
     * Failures are handled inside runCreateOrder.
     */
    fun createOrder(productId: String, channel: String) {
        lifecycleScope.launch {
            runCreateOrder(productId, channel)
        }
    }

    /**
     * Returns early when the fragment is detached, because the dialog and string lookups need a
     * context. A null message falls back to the generic error text, and the failure is then
     * reported through trackPurchaseResult.
     */
    fun showPurchaseError(productId: String, errorCode: String?, message: String?) {
        if (!isAdded) {
            return
        }
        loadingDialog.dismiss()
        val errorMessage = message ?: getString(R.string.dialog_text_error_other)
        val builder = MessageDialogBuilder(requireContext())
        builder.params.message = errorMessage
        builder.setConfirm(getString(R.string.confirm))
        builder.setTitle(getString(R.string.dialog_title_error_purchase)).create().show()
        trackPurchaseResult(productId, errorCode, false)
    }

    /**
     * A null errorCode is left out of the event.
     */
    fun trackPurchaseResult(
        productId: String,
        errorCode: String?,
        success: Boolean,
    ) {
        if (restoreHelper != null) {
            SensorsAnalytics.trackCompletePurchase(errorCode, success)
            return
        }
        // The pending entry is removed before the product lookup, so it is consumed even when no
        // catalogue product matches.
        val purchase = pendingPurchases.firstOrNull { it.skuId == productId } ?: return
        pendingPurchases.remove(purchase)
        val product = products.firstOrNull { it.productId == productId } ?: return
        // Any channel code containing "huawei" reports huawei, and every other code reports
        // googleplay.
        val purchaseMethod =
            if (curChannel.channelCode.contains("huawei")) "huawei" else "googleplay"
        // Non-numeric or empty strings count as 0. For the 4.99 product, coins "500" gives 500 and
        // vouchers "50" gives 50.
        val coinsValue = product.coins.toIntOrNull() ?: 0
        val purchaseValue = product.price / 100f
        val vouchersValue = product.vouchers.toIntOrNull() ?: 0
        val properties = JSONObject()
        properties.put("coins_value", coinsValue)
        properties.put("purchase_value", purchaseValue)
        properties.put("vouchers_value", vouchersValue)
        properties.put("product_id", product.productId)
        properties.put("success", success)
        // is_restore, purchase_type, source_page and $is_first_time are fixed values on every
        // event sent from this path.
        properties.put("is_restore", true)
        properties.put("purchase_method", purchaseMethod)
        properties.put("purchase_type", "1")
        properties.put("source_page", "lottery")
        if (errorCode != null) {
            properties.put("error_code", errorCode)
        }
        properties.put("\$is_first_time", true)
        SensorsAnalytics.sensorsApi?.track("complete_purchase", properties)
    }

    /**
     * Splits the server benefits into the controller's two lists. Reused missions are flagged
     * isReused, which is the flag startMission checks to start timing.
     */
    fun bindBenefits(benefits: Benefits) {
        val dailyList = ArrayList<BenefitItem>()
        // Drops reused missions that have a non-empty extra or type 3010. map sets the flag on the
        // original objects and returns them.
        val reusedList = benefits.reusedMissions
            .filter { it.extra.isEmpty() && it.type != 3010 }
            .map {
                it.isReused = true
                it
            }
        // Special missions come first, except type 1008, followed by daily missions with an empty
        // extra whose type is not 1.
        dailyList.addAll(benefits.specialMissions.filter { it.type != 1008 })
        dailyList.addAll(benefits.dailyMissions.filter { it.extra.isEmpty() && it.type != 1 })
        activityController.setDailyList(dailyList)
        activityController.setReusedList(reusedList)
    }

    /**
     * A non-check-in call goes ahead only when the ads state's status is 1. Otherwise, including
     * when checkInState is null, it dismisses any open dialog and returns.
     */
    fun showRewardDialog(taskId: String, isCheckIn: Boolean) {
        if (!isCheckIn && checkInState?.status != 1) {
            rewardDialog?.dismiss()
            return
        }
        // A check-in shows the configured check_in reward, and other calls show the check-in ad
        // reward. Either is 0 when missing.
        val value = (if (isCheckIn) checkInConfig?.reward else checkInState?.checkInAd?.reward) ?: 0
        if (rewardDialog == null) {
            rewardDialog = RewardReceiveDialog().apply {
                this.reward = value
            }
        }
        val dialog = rewardDialog
        // Replaced on every call so the confirm button claims the latest taskId with the right
        // check-in flag.
        dialog?.onConfirm = {
            missionViewModel.claimReward(taskId, isCheckIn)
        }
        // Its watch-ad button shows the next ad of the ads card (a check-in's: the check_in ad).
        dialog?.adPresenter = app.ui.action.ActionInvoker(taskId, this, isCheckIn, 2)
        // If the dialog is already visible, its title is rewritten directly, because the new
        // reward is not re-bound otherwise. A reward of 20 shows "+20".
        if (dialog != null) {
            dialog.reward = value
            if (dialog.isVisible && dialog.isAdded) {
                dialog._binding?.successTitleReward?.text = "+${dialog.reward}"
            }
        }
        // Showing is skipped while a fragment with this tag exists, so repeated calls update the
        // open dialog instead of stacking copies. The popup event is tracked only when the dialog
        // is actually shown.
        if (childFragmentManager.findFragmentByTag("RewardReceiveDialog") == null) {
            val properties = JSONObject()
            properties.put("task_id", taskId)
            SensorsAnalytics.sensorsApi?.track("task_popup_show", properties)
            rewardDialog?.show(childFragmentManager, "RewardReceiveDialog")
        }
    }

    override fun onSkuDetailsLoaded(restoreSkus: List<PurchaseInfo>) {
    }

    override fun onPurchasesRestored(restoreSubsSkus: List<PurchaseInfo>, isRestore: Boolean) {
    }

    override fun onLoadingStateChanged(loadingState: LoadingState) {
    }

    /**
     * "lottery" is the same page name used for the router source and the purchase source_page.
     */
    override fun getScreenUrl(): String {
        return "lottery"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "lottery")
    }

    /**
     * For the check_in page, the check-in state is republished with adStatus 0 and reloaded when
     * it has a value. The dialog is then requested through the non-check-in path, so it appears
     * only while the ads status is 1. Any positive amount also refreshes and passes the success
     * text to c.O, so a check_in reward with a stored state refreshes twice.
     */
    override fun onRewardEarned(amount: Int, page: String) {
        if (page == "check_in") {
            val viewModel = missionViewModel
            val subject = viewModel.checkInState
            if (subject.hasValue()) {
                val state = subject.value
                if (state != null) {
                    subject.onNext(state.copy(adStatus = 0))
                    viewModel.refresh()
                }
            }
            showRewardDialog("check_in", false)
        }
        if (amount > 0) {
            missionViewModel.refresh()
            com.bumptech.glide.c.O(requireContext(), getString(R.string.ad_claimed_success, amount))
        }
    }

    override fun onAdLoadStateChanged(page: String, loadingState: LoadingState) {
    }

    /**
     * The store's result for a launched purchase. Success feeds the payment view model, a cancel
     * withdraws the order, an owned product triggers restores, and every other status shows the
     * error dialog.
     */
    override fun onPaymentResult(purchaseResult: PurchaseResult) {
        val message = purchaseResult.message
        val errorCode = purchaseResult.errorCode
        val productId = purchaseResult.productId
        when (purchaseResult.status) {
            ActionStatus.SUCCESS -> {
                // A success without a purchase object is ignored. Otherwise the single purchase is
                // pushed into the purchases subject.
                purchaseResult.purchase?.let {
                    val purchases = listOf(it)
                    paymentViewModel.purchases.onNext(purchases)
                }
            }

            ActionStatus.USER_CANCEL -> {
                // The order is cancelled even when the fragment is detached. Only the toast needs
                // the fragment to be added.
                if (productId.isNotEmpty()) {
                    paymentViewModel.cancelOrder(productId, curChannel.channelCode)
                }
                if (!isAdded) {
                    return
                }
                Toast.makeText(requireContext(), "User canceled", Toast.LENGTH_SHORT).show()
            }

            ActionStatus.NOT_LOGIN -> {
            }

            ActionStatus.PRODUCT_OWNED -> {
                Toast.makeText(requireContext(), "You have owned the product", Toast.LENGTH_SHORT)
                    .show()
                // Every client is asked to restore purchases, so the owned item can be processed.
                paymentClients.values.forEach { client ->
                    ((client as GoogleClientWrapper).billing as GoogleBillingClient).restorePurchases(true)
                }
            }

            ActionStatus.UNKNOWN_ERROR -> {
                showPurchaseError(productId, errorCode, message)
            }

            else -> {
                showPurchaseError(productId, errorCode, message)
            }
        }
    }

    /**
     * Every config with advertisType 2 becomes an AdsItem, in map order. The adsGroup subscription
     * in onViewCreated then stores the group as checkInState.
     */
    override fun onAdConfigsLoaded(configs: Map<String, AdConfig>) {
        checkInConfig = configs["check_in"]
        val ads = configs.filterValues { it.advertisType == 2 }.values.toMutableList()
        val viewModel = missionViewModel
        val items = ads.map {
            AdsItem(it.reward, it.lastShowTime, it.id, it.showNum, it.nextAdIntervalTime, it.page)
        }
        viewModel.adsGroup.onNext(AdsGroup(items))
    }

    override fun onPaymentError(consumeResult: ConsumeResult) {
        if (isAdded && consumeResult.status == ActionStatus.SUCCESS) {
            val product = products.firstOrNull { it.productId == consumeResult.productId }
            return
        }
    }

    override fun onAdShowStateChanged(page: String, loadingState: LoadingState) {
    }

    override fun onAdClosed(page: String) {
    }

    /**
     * Only requestCode 111 with RESULT_OK reloads the rewards behind the loading state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            mStateHelper.showLoading()
            missionViewModel.loadRewards()
        }
    }

    override fun onAdClicked(page: String) {
    }

    /**
     * The clients are created with this fragment as their PaymentListener and observe the
     * fragment's own lifecycle, not the view's, so they outlive view recreation. paymentClients is
     * assigned here, before any view callback reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val clients = PaymentClients.create(requireContext(), this, paymentPlatforms)
        clients.values.forEach {
            lifecycle.addObserver(it)
        }
        paymentClients = clients
    }

    /**
     * The adapter is detached and the pool cleared before super, because the lazily built
     * controller and its adapter outlive the view. The state helper's layout reference and the
     * view subscriptions are dropped afterwards.
     */
    override fun onDestroyView() {
        binding!!.recyclerView.adapter = null
        binding!!.recyclerView.recycledViewPool.clear()
        activityController.release()
        super.onDestroyView()
        mStateHelper.statusLayout = null
        viewDisposables.clear()
    }

    /**
     * The reward check must run before lastAdTime is reset at the end. The refresh branch also
     * reads lastAdTime to tell a return from a mission apart from an ordinary resume.
     */
    override fun onResume() {
        super.onResume()
        val mission = pendingAdMission
        if (mission != null) {
            // Only reward the mission if it stayed open for its required duration
            if (lastAdTime > 0L && System.currentTimeMillis() - lastAdTime > mission.duration * 1000L) {
                val viewModel = missionViewModel
                if (mission.isReused) {
                    viewModel.reusedMissionAds.onNext(mission)
                } else {
                    viewModel.dailyMissionAds.onNext(mission)
                }
            }
            // Cleared even when the time was too short, so a brief visit forfeits that mission's
            // report.
            pendingAdMission = null
        }
        // Closes the loading dialog that startMission showed before leaving the page.
        if (loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        if (needsRefresh) {
            needsRefresh = false
            // The reload is skipped when returning from a mission, and the flag is still cleared.
            if (lastAdTime == 0L) {
                mStateHelper.showLoading()
                missionViewModel.loadRewards()
            }
        }
        lastAdTime = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adDelegate.setAdListener(this)
        // The error state's retry action shows loading and reloads the rewards.
        val helper = StateHelper(binding!!.container)
        helper.bindLifecycle(viewLifecycleOwner)
        helper.setErrorState(getString(R.string.something_went_wrong)) {
            mStateHelper.showLoading()
            missionViewModel.loadRewards()
        }
        mStateHelper = helper
        val manager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = activityController.adapter
        binding!!.recyclerView.layoutManager = manager
        binding!!.recyclerView.itemAnimator = null
        // The spinner is stopped by the userInfo subscription below, not here.
        binding!!.swipeRefresh.setOnRefreshListener {
            missionViewModel.loadRewards()
        }
        activityController.setOnSignListener(app.book.query.DelegateAdapter(this))
        activityController.setOnDailyListener { item: BenefitItem ->
            startMission(item)
        }
        activityController.setAdClickedListener {
            missionViewModel.startAdMission(it)
        }
        activityController.setTimerFinishedListener {
            missionViewModel.loadRewards()
        }
        activityController.setExchangeListener {
            missionViewModel.exchange()
        }
        activityController.setReadingClickedListener {
            UriRouter().open(requireContext(), it)
        }
        activityController.setPlayGameListener {
            UriRouter().open(requireContext(), it)
        }
        activityController.setUpdatePayProduct {
            paymentViewModel.loadProducts(it)
        }
        // Orders the selected product on curChannel, which must already be set by a channel
        // emission or the picker.
        activityController.setStartPurchaseListener {
            loadingDialog.show()
            createOrder(paymentViewModel.selectedProductId, curChannel.channelCode)
        }
        // Later orders, launches and purchase tracking use the picked channel.
        activityController.setUpdateChannel { channel: PaymentChannel ->
            curChannel = channel
        }
        activityController.setBalanceClickListener {
            UriRouter().open(requireContext(), it)
        }

        val viewModel = missionViewModel
        // Every stream is observed on the main thread because each handler touches views or
        // dialogs. All subscriptions join viewDisposables, so they end with the view.
        viewDisposables.addAll(
            viewModel.benefits.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { bindBenefits(it) }.subscribe(),
            viewModel.missionRewards.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showRewardDialog(it, false) }.subscribe(),
            viewModel.exchangeResults.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { missionViewModel.loadRewards() }.subscribe(),
            viewModel.adStartResults.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { startMission(it) }.subscribe(),
            viewModel.errors.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { com.bumptech.glide.c.O(requireContext(), it) }.subscribe(),
            viewModel.checkInState.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { activityController.setCheckInState(it) }.subscribe(),
            viewModel.adsGroup.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { checkInState = it }.subscribe(),
            viewModel.signResults.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { showRewardDialog("check_in", true) }.subscribe(),
            viewModel.balance.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { activityController.setBalance(it) }.subscribe(),
            viewModel.messages.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { com.bumptech.glide.c.O(requireContext(), it) }.subscribe(),
            viewModel.userInfo.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { binding!!.swipeRefresh.isRefreshing = false }.subscribe(),
            viewModel.timerMissions.hide().hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { activityController.setTimerMission(it) }.subscribe(),
        )
        // distinctUntilChanged skips a repeated equal value. Observing with viewLifecycleOwner
        // also delivers any current value when the view is created, which triggers a reload.
        sharedViewModel.rewardsState.distinctUntilChanged().observe(viewLifecycleOwner) {
            mStateHelper.showLoading()
            missionViewModel.loadRewards()
        }
        // The flag is read in onResume, so this reload is deferred until the page is next resumed.
        registerAction {
            needsRefresh = true
        }
        val payment = paymentViewModel
        // Each order state is passed to consume. With no observeOn, this runs on whichever thread
        // emits.
        disposables.add(
            payment.orderState.hide().flatMap { payment.consume(it) }.subscribe()
        )
        disposables.add(
            payment.payProducts.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { activityController.setPayProductData(it) }.subscribe()
        )
        disposables.add(
            payment.payChannels.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { activityController.setChannels(it) }.subscribe()
        )
        // The first channel is the page's until another is picked: its products are asked for,
        // priced by its store client (MissionPaymentCallback), and a verified purchase reloads the page.
        disposables.add(payment.payChannels.take(1).filter { it.isNotEmpty() }.observeOn(AndroidSchedulers.mainThread())
            .subscribe { curChannel = it[0]; payment.payLatch.onNext(it[0]) })
        // For each channel and its products, consumable detail requests are built and sent to that
        // channel's Google client. If no such client exists, an empty list is used so the callback
        // still runs. take(1) keeps only the first details response, and MissionPaymentCallback
        // receives 0 on success and 1 on error.
        disposables.add(payment.orderResult.subscribe { (channel, products) ->
            val skus = ArrayList(products.map { skumodel.SkuRequest(it.id, SkuType.CONSUMABLE) })
            val client = paymentClients[channel.channelCode] as? GoogleClientWrapper
            (client?.billing?.queryProductDetails(skus) ?: io.reactivex.Observable.just(emptyList())).take(1).subscribe(
                { MissionPaymentCallback(this, ChannelProducts(channel, products), products, 0)(it) },
                { MissionPaymentCallback(this, ChannelProducts(channel, products), products, 1)(it) })
        })
        // A verified purchase reloads the rewards so the balance and missions reflect it.
        disposables.add(payment.verified.observeOn(AndroidSchedulers.mainThread()).subscribe { missionViewModel.loadRewards() })
        disposables.add(
            payment.errors.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { com.bumptech.glide.c.O(requireContext(), it) }.subscribe()
        )
    }

    /**
     * attachToParent is false because the fragment manager adds the returned view to the container
     * itself.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        return MissionListBinding.inflate(inflater, container, false)
    }
}
