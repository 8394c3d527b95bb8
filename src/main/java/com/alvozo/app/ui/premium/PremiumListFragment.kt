/*
 * Shows a paged list of PremiumDetail items with pull-to-refresh, load-more and empty or error
 * states. Loads start through viewModel.loadPremiumPage with an offset: 0 from onResume,
 * pull-to-refresh and error retry, and the current item count from load-more. Results come from
 * viewModel.resultSubject on the main thread. showPage renders an offset and result pair,
 * replacing the list at offset 0 and appending otherwise. Each full reload clears
 * viewModel.disposables first, so a load still running is dropped before page 0 is requested.
 */
package com.alvozo.app.ui.premium

import io.reactivex.android.schedulers.AndroidSchedulers
import android.os.Bundle
import com.alvozo.app.ui.login.LoginActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.a0_2
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.media3.exoplayer.observableFromSubject
import androidx.media3.exoplayer.singleStringBundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.PremiumListBinding
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.history.HistoryDispatcher
import com.alvozo.app.ui.message.DependencyFactory
import com.alvozo.app.ui.premium.adapter.PremiumListAdapter
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.model.PremiumDetail
import app.navigation.UriRouter
import org.json.JSONObject
import app.ui.widget.StateHelper

class PremiumListFragment : Fragment(), ScreenAutoTracker {
    /**
     * Set at the end of onViewCreated; showPage and the retry handler read it.
     */
    lateinit var mStateHelper: StateHelper
    var binding: PremiumListBinding? = null
    val adapter = PremiumListAdapter()
    val viewModel: PremiumViewModel by viewModels(factoryProducer = { DependencyFactory(5)() as androidx.lifecycle.ViewModelProvider.Factory })
    /**
     * Holds subscriptions tied to the view. It is cleared, not disposed, in onDestroyView, so it
     * can be reused when the view is recreated.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * A page of the history: the first page replaces the list, later ones append; a short page
     * ends the load-more; an empty first page shows the empty state, a failure the error state.
     */
    fun showPage(page: Pair<Int, app.net.mime.LoadResult<List<PremiumDetail>>>) {
        val (offset, result) = page
        // The refresh spinner stops whatever the result.
        binding?.premiumListRefresh?.isRefreshing = false
        val items = result.data
        when {
            items != null && items.isNotEmpty() -> {
                if (offset == 0) adapter.setNewData(ArrayList(items)) else adapter.addData(items)
                // Fewer items than PAGE_SIZE means there is no further page. If PAGE_SIZE were 20,
                // a page of 12 would end load-more and a page of 20 would leave it open.
                if (items.size < PremiumViewModel.PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                mStateHelper.showContent()
            }
            // Data is checked first, so only a result without items falls through to the error and
            // empty cases. At offset 0 those cases fill the whole screen; at later offsets they
            // only mark the footer.
            result.state is app.net.mime.ErrorState -> if (offset == 0) mStateHelper.showError() else adapter.loadMoreFail()
            offset == 0 -> mStateHelper.showEmpty()
            else -> adapter.loadMoreEnd()
        }
    }

    override fun getScreenUrl(): String = "vouchers_history"

    /**
     * The dollar sign is escaped, so the key is the literal $title.
     */
    override fun getTrackProperties(): JSONObject = singleStringBundle("\$title", "vouchers_history")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val bind = PremiumListBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.premium_list_frag, container, false
            )
        )
        binding = bind
        return bind.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Ends the result subscription along with the view, so results stop reaching a dropped
        // binding.
        disposables.clear()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    override fun onResume() {
        super.onResume()
        // Reload the list from the first page
        this.adapter.data.clear()
        viewModel.disposables.clear()
        viewModel.loadPremiumPage(0)
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val resultSubject = viewModel.resultSubject
        // observeOn moves results to the main thread before they touch views.
        observableFromSubject(resultSubject, resultSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread()).subscribe(
            HistoryDispatcher(a0_2(this, 28), 27),
            io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
            io.reactivex.internal.functions.Functions.EMPTY_ACTION
        ).also {
            disposables.add(it)
        }
        // binding is non-null from onCreateView until onDestroyView.
        val binding = this.binding!!

        val toolbar = binding.toolbar
        toolbar.setTitle(getString(R.string.premium_list_title))
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        toolbar.setNavigationOnClickListener {
            ActivityCompat.finishAfterTransition(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        this.adapter.let {

            it.setNewData(ArrayList())

            binding.premiumListRefresh.setScollUpChild(binding.premiumListView)
            binding.premiumListRefresh.setOnRefreshListener {
                viewModel.disposables.clear()
                viewModel.loadPremiumPage(0)
            }

            binding.premiumListView.setAdapter(it)

            binding.premiumListView.setLayoutManager(
                LinearLayoutManager(
                    this.requireContext()
                )
            )
            it.bindToRecyclerView(binding.premiumListView)
            it.disableLoadMoreIfNotFullPage()
            // The next offset is the number of items already shown: after two pages of 20,
            // load-more asks for offset 40.
            it.setOnLoadMoreListener(
                { viewModel.loadPremiumPage(adapter.data.size) },
                binding.premiumListView
            )
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val context = requireContext()
            val premium = adapter.getItem(position) as PremiumDetail
            // When UriRouter cannot open the item's action, the login screen is opened instead.
            val openSuccess = UriRouter().openUrl(context, premium.action)
            if (!openSuccess) {
                startActivity(LoginActivity.intent(requireContext()))
            }
        }

        val stateHelper = StateHelper(binding.premiumListStatus)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        // Retry shows loading, drops any pending load and starts over at page 0.
        stateHelper.setErrorState(getString(R.string.something_went_wrong)) {
            mStateHelper.showLoading()
            viewModel.disposables.clear()
            viewModel.loadPremiumPage(0)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        mStateHelper = stateHelper

        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}
