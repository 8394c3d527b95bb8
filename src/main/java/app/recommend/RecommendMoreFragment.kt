/*
 * Shows the list of recommended books for the id passed as "tj_id", with loading, empty and error
 * states, pull-to-refresh and analytics page tracking. onAttach must set mID before the view model
 * is first read, because its factory takes that id. onViewCreated wires the list, state views and
 * click handlers, then subscribes to the view model's subject, whose results UiStateHandler
 * renders into the binding and state helper.
 */
package app.recommend

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import app.search.ui.SearchItemDecoration
import app.ui.widget.StateHelper

import callback.CallbackAdapter

import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker

import app.ui.binding.HomeMoreBinding

import io.reactivex.android.schedulers.AndroidSchedulers

import org.json.JSONObject

class RecommendMoreFragment : BaseFragment<HomeMoreBinding>(), ScreenAutoTracker {

    /**
     * Assigned only when arguments exist. A missing key gives an empty string, and reading the
     * field while unassigned throws.
     */
    lateinit var mID: String

    /**
     * Set in onViewCreated; the click listeners and UiStateHandler call it, so they must not run
     * before the view exists.
     */
    lateinit var mStateHelper: StateHelper

    /**
     * Created on first access through ViewModelProvider, so the instance outlives configuration
     * changes and its constructor's load runs once per instance.
     */
    val recommendViewModel: RecommendViewModel by lazy {
        ViewModelInitializer(
            fragment = this,
            type = 0
        ).invoke() as RecommendViewModel
    }

    /** The exposure model under the name the list's visibility callback reads. */
    val homeExposureViewModel: HomeExposureViewModel get() = homeViewModel

    val homeViewModel: HomeExposureViewModel by lazy {
        ViewModelInitializer(
            fragment = this,
            type = 1
        ).invoke() as HomeExposureViewModel
    }

    val listTracker: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    override fun getScreenUrl(): String {
        return "recommend_more"
    }

    override fun getTrackProperties(): JSONObject {
        return androidx.media3.exoplayer.singleStringBundle("\$title", "recommend_more")
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            mID = getString("tj_id", "")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomeMoreBinding {
        return HomeMoreBinding.bind(
            inflater.inflate(R.layout.home_more_list_frag, container, false)
        )
    }

    override fun onDestroyView() {
        // Pairs with the attach in onViewCreated, so a recreated view does not leave the tracker
        // on the old list.
        this.listTracker.detach(binding!!.homeMoreList) // epoxyRecyclerView
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.listTracker.apply {
            // An item counts as partially seen once 75 percent of it is on screen.
            partialImpressionThresholdPercentage = 75
            attach(binding!!.homeMoreList) // epoxyRecyclerView
        }
        binding!!.apply {
            homeMoreList.itemAnimator = null
            homeMoreList.layoutManager = LinearLayoutManager(requireContext())
            homeMoreList.addItemDecoration(SearchItemDecoration(8))
        }
        mStateHelper = StateHelper(binding!!.stateLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry from the error view uses type 1, which reloads and shows loading; the
            // toolbar's back arrow below uses type 0 to leave the screen.
            setErrorState(getString(R.string.something_went_wrong), NavigationClickListener(this@RecommendMoreFragment, 1))
        }
        binding!!.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 11))
        binding!!.toolbar.setNavigationOnClickListener(NavigationClickListener(this, 0))
        // Observing on the main thread is needed because the handler touches views. The subject
        // replays its latest result, so one that came before this subscribe (a fast failure) too.
        disposables.addAll(
            recommendViewModel.recommendSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(CallbackAdapter(UiStateHandler(this, 0), 12))
                .subscribe()
        )
    }
}
