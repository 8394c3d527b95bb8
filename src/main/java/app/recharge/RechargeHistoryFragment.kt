/*
 * Shows the user's recharge history as a paged list, with pull-to-refresh, load-more, and loading,
 * error and empty states. onViewCreated wires up the list, the paging listeners and the state
 * helper, then subscribes on the main thread to the view model's subject. LOADING shows a spinner
 * only while the list is empty. ERROR shows the error state, or a load-more failure when rows
 * already exist. Every other state replaces the adapter data and settles the refresh, load-more
 * and state views.
 */
package app.recharge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.media3.exoplayer.observableFromSubject
import androidx.media3.exoplayer.singleStringBundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.data.RepositoryProvider
import app.net.mime.LoadResult
import app.net.mime.LoadState
import app.net.mime.NoMoreState
import app.model.PurchaseDetail
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.StatusBarHelper
import app.ui.binding.PaymentPageBinding
import app.ui.widget.StateHelper
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.log.PaymentOrderAdapter
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import org.json.JSONObject
import io.reactivex.internal.functions.Functions

class RechargeHistoryFragment : BaseFragment<PaymentPageBinding>(), ScreenAutoTracker {
    /**
     * Screen name reported to analytics.
     */
    override fun getScreenUrl() = "recharge_history"

    /**
     * A Lazy, so callers use viewModel.value. ViewModelProvider returns the instance already kept
     * for this fragment, so the factory only runs when none exists.
     */
    val viewModel = lazy {
        ViewModelProvider(
            this,
            viewModelFactory { initializer { RechargeHistoryViewModel(RepositoryProvider.provideRepository()) } }
        )[RechargeHistoryViewModel::class.java]
    }

    /**
     * Set in onViewCreated. RechargeClickListener reads it, so retry must not run before that.
     */
    lateinit var mStateHelper: StateHelper

    /**
     * Inflated without being attached to the container.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = PaymentPageBinding.bind(inflater.inflate(R.layout.payment_frag, container, false))

    /**
     * One adapter per fragment instance, shared by the list, the listeners and the result handler.
     */
    val adapter by lazy {
        PaymentOrderAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentActivity = requireActivity()
        StatusBarHelper.setLightStatusBar(currentActivity.window, true)
        binding.let {
            it.toolbar.title = getString(R.string.account_center_recharge_log_group)
            with(it.paymentList) {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(requireContext())
                adapter = this@RechargeHistoryFragment.adapter
            }
            with(it.refreshLayout) {
                // Only a pull-to-refresh turns it on.
                isRefreshing = false
            }
            // Retry in the error state uses action 0, which reloads from the first page.
            mStateHelper = StateHelper(it.pageState).apply {
                bindLifecycle(viewLifecycleOwner)
                setErrorState(
                    getString(R.string.something_went_wrong),
                    RechargeClickListener(this@RechargeHistoryFragment, 0)
                )
                setEmptyState(
                    R.drawable.img_list_empty_state,
                    getString(R.string.there_is_nothing)
                )
            }
            // Action 1 makes the toolbar's navigation icon go back.
            it.toolbar.setNavigationOnClickListener(RechargeClickListener(this, 1))
            // The adapter is bound to the RecyclerView before the load-more setup calls that
            // follow, which work on the bound list.
            adapter.bindToRecyclerView(it.paymentList)
            adapter.disableLoadMoreIfNotFullPage()
            adapter.setEnableLoadMore(true)
            // Separate LoadMoreRefreshListener instances handle load-more and pull-to-refresh.
            // Both only reach the view model.
            adapter.setOnLoadMoreListener(LoadMoreRefreshListener(this), it.paymentList)
            it.refreshLayout.setScollUpChild(it.paymentList)
            it.refreshLayout.setOnRefreshListener(LoadMoreRefreshListener(this))

            // Page states from the view model are rendered on the main thread.
            val subject = viewModel.value.subject
            val observed = observableFromSubject(subject, subject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
            val disposable = ObservableDoOnEach(
                observed,
                io.reactivex.functions.Consumer<LoadResult<*>> { result ->
                    when (result.state) {
                        LoadState.LOADING -> {
                            // During a refresh or a load-more with rows present, the rows stay
                            // visible instead of being replaced by the loading state.
                            if (adapter.data.isEmpty()) mStateHelper.showLoading()
                        }
                        LoadState.ERROR -> {
                            it.refreshLayout.isRefreshing = false
                            // For example, a failed load-more after 15 rows keeps those rows and
                            // marks only the footer as failed.
                            if (adapter.data.isEmpty()) mStateHelper.showError() else adapter.loadMoreFail()
                        }
                        else -> {
                            // A null data list is treated as empty, which leads to the empty state
                            // below.
                            @Suppress("UNCHECKED_CAST") val items = (result.data as List<PurchaseDetail>?).orEmpty()
                            // The result holds every record loaded so far, so it replaces the list.
                            adapter.setNewData(items)
                            it.refreshLayout.isRefreshing = false
                            // An empty page (NoMoreState) ends load-more. A non-empty page, even a
                            // short one, leaves load-more enabled.
                            if (result.state == NoMoreState) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                            // Checked after setNewData, so an empty result shows the empty state
                            // and anything else shows the content.
                            if (adapter.data.isEmpty()) mStateHelper.showEmpty() else mStateHelper.showContent()
                        }
                    }
                },
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
            // Added to the disposables inherited from BaseFragment, so the subscription is
            // released along with them.
            disposables.add(disposable)
        }
    }

    /**
     * Reports the screen title recharge_history as the analytics property for this screen.
     */
    override fun getTrackProperties(): JSONObject? {
        return singleStringBundle(
            "\$title",
            "recharge_history",
        )
    }
}
