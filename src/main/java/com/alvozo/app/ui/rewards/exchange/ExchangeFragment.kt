/*
 * Shows the voucher exchange shop through ExchangeMallController, with a StateHelper for its empty
 * and error states and pull-to-refresh. It combines a fragment-scoped ExchangeViewModel
 * (eventHelper), an activity-scoped MainViewModel (flowHelper) and an activity-scoped
 * RewardsViewModel2. Pulls, error retries and exchanges emit on flowHelper, and balances from
 * eventHelper flow into the controller. The controller's tap listeners are wired in onViewCreated
 * and pass results to ExchangeFragmentCallback with a different integer for each kind of tap.
 */
package com.alvozo.app.ui.rewards.exchange

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.main.MainViewModel
import com.alvozo.app.ui.rewards.RewardsViewModel2
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.ExchangeListBinding
import kotlinx.coroutines.launch
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper

class ExchangeFragment : BaseFragment<ExchangeListBinding>(), ScreenAutoTracker {

    /**
     * Assigned in onViewCreated, so it must not be read before the view exists.
     */
    lateinit var mStateHelper: StateHelper

    private val eventHelper by lazy { ViewModelProvider(this)[ExchangeViewModel::class.java] }

    /** The page's exchange view model, for its retry and refresh listeners. */
    @JvmName("exchangeViewModel")
    fun getEventHelper(): ExchangeViewModel = eventHelper

    /**
     * Scoped to the activity, so other screens in the same activity share its subjects and flows.
     */
    private val flowHelper by lazy { ViewModelProvider(requireActivity(), com.alvozo.app.ViewModelFactory(9))[MainViewModel::class.java] }

    private val viewModel by activityViewModels<RewardsViewModel2> { RewardsViewModel2.Factory() }

    internal val loadingHelper by lazy { ViewModelProvider(this)[LoadingHelper::class.java] }

    /**
     * The controller lives as long as the fragment and so outlives each view. It is released when
     * the view is destroyed.
     */
    private val controller: ExchangeMallController by lazy { ExchangeMallController() }

    /** The shop's list controller, for the result handlers. */
    fun getMallController(): ExchangeMallController = controller

    override fun getScreenUrl(): String = "voucher_shop"

    /**
     * The '$' escape produces the literal key "$title", which maps to "voucher_shop".
     */
    override fun getTrackProperties(): JSONObject =
            JSONObject().put("${'$'}title", "voucher_shop")

    /**
     * The adapter is detached first, so the old RecyclerView stops holding the controller's
     * adapter before the view goes away.
     */
    override fun onDestroyView() {
        binding.exchangeList.adapter = null
        super.onDestroyView()
        controller.release()
    }

    /**
     * The layout is inflated without attaching it, and the container only supplies its layout
     * params.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ExchangeListBinding {
        return ExchangeListBinding.bind(
            inflater.inflate(
            R.layout.exchange_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding to viewLifecycleOwner ties the state view to this view's lifetime rather than
        // the fragment's.
        mStateHelper = binding.exchangeStatus.run {
            StateHelper(this).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.actcenter_empty_hint))
            }
        }
        val layoutManager = LinearLayoutManager(requireContext())
        binding.exchangeList.run {
            adapter = controller.adapter
            setLayoutManager(layoutManager)
            itemAnimator = null
        }
        // A retry from the error state takes the same path as a pull-to-refresh.
        mStateHelper.setErrorState(getString(R.string.error_hint_text_common)) {
            flowHelper.emitRefreshVoucher()
        }
        // A pull asks for a reload and sets the refreshing flag to false through loadingHelper.
        binding.exchangeRefresh.setOnRefreshListener {
            flowHelper.emitRefreshVoucher()
            loadingHelper.emitDataRefreshing(false)
        }
        // The emit happens in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed first. Tab index 0 goes to the shared tab flow.
        controller.getCoinsListener = {
            viewLifecycleOwner.lifecycleScope.launch {
                flowHelper.tabIndexFlow.emit(0)
            }
        }
        controller.readListener = {
            loadingHelper.emitDataRefreshing(false)
        }
        // An exchange first runs callback code 4 on the result, then asks for a voucher refresh.
        controller.exchangeListener = {
            ExchangeFragmentCallback(this, 4).invoke(it)
            flowHelper.emitRefreshVoucher()
        }
        // A balance tap is recorded with the "voucher_shop" source before callback code 0 runs.
        controller.balanceClickListener = {
            eventHelper.dispatchBalanceClick("voucher_shop")
            ExchangeFragmentCallback(this, 0).invoke(it)
        }
        // Balance values are delivered on the main thread before they reach the controller. The
        // subscription is held in disposables.
        disposables.addAll(eventHelper.balanceSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { user ->
                    controller.setBalance(user)
                }
                .subscribe())

        // Only rewards with a Success status act here, and every other status is ignored.
        disposables.addAll(eventHelper.freeAdSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { reward ->
                    if (reward.status == state.Success) {
                        eventHelper.dispatchFreeAdsClick("voucher_shop")
                        // The exchanged item's id: the balances load again (the refresh sent with the tap can come first).
                        ExchangeFragmentCallback(this, 3).invoke(reward.data)
                    }
                }
                .subscribe())
        // A voucher refresh (pull, retry or an exchange) reloads the shop's balances and list.
        disposables.add(flowHelper.refreshVoucherSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { eventHelper.refresh() })
        viewModel.eventData.distinctUntilChanged().observe(viewLifecycleOwner) {

        }
    }
}
