/*
 * Shows a recommendation list in a twelve-span grid driven by a HomeController, with a status
 * layout for the loading, empty and error states, pull-to-refresh and a back button. The view
 * model, id, exposure model, controller and visibility tracker are lazy values built on first
 * read, and onViewCreated triggers most of them. Results arrive through the view model's
 * requestSubject, which is observed on the main thread and handled one event at a time. That
 * subscription is kept through addDisposable.
 */
package app.priterix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.media3.exoplayer.observableFromSubject
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.widget.StateHelper
import callbacks.CallbackAdapter
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.home.HomeController
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.ui.binding.ListPageBinding
import app.search.ui.SearchItemDecoration
import handlers.ResultHandler
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions

@SensorsDataIgnoreTrackAppViewScreen
class PriteRixFragment :
    BaseFragment<ListPageBinding>() {
    /**
     * Each lazy value comes from PriteRixFactory, the mode choosing which; nothing is built
     * until first read.
     */
    val recommendViewModel = lazy(PriteRixFactory(this, 0))

    /**
     * The lazy is typed Any, so each reader casts it. The view model factory reads it before
     * building the model.
     */
    val recommendId = lazy(PriteRixFactory(this, 1))

    /**
     * Assigned in onViewCreated. The retry listener uses it, and reading it before that assignment
     * throws.
     */
    lateinit var mStateHelper: StateHelper

    val homeViewModel = lazy(PriteRixFactory(this, 2))

    /** The exposure model under the name the sections' visibility callback reads. */
    val homeExposureViewModel: com.alvozo.app.ui.home.HomeExposureViewModel
        get() = homeViewModel.value as com.alvozo.app.ui.home.HomeExposureViewModel

    val controller =
        lazy(PriteRixFactory(this, 3))

    val visibilityTracker = lazy(io.ktor.client.b_2(6))

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding {
        return ListPageBinding.bind(inflater.inflate(R.layout.sub_recommend_fragment, null, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A new helper is built for each view and bound to the view lifecycle, not the fragment's.
        mStateHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
            )
            setErrorState(
                getString(R.string.something_went_wrong),
                PriteRixClickListener(this@PriteRixFragment, 0)
            )
        }
        (visibilityTracker.value as EpoxyVisibilityTracker).apply {
            // An item counts as partially seen once 75 percent of it is visible.
            partialImpressionThresholdPercentage = 75
            attach(binding.recyclerView)
        }
        val recyclerView = binding.recyclerView
        // Twelve spans, as HomeController's sizes count them; its lookup decides each item's share.
        val layoutManager = GridLayoutManager(requireContext(), 12)
        layoutManager.spanSizeLookup = (this.controller.value as HomeController).spanSizeLookup
        recyclerView.layoutManager = layoutManager
        // The lazy returns a single controller, so the span lookup and the adapter come from the
        // same instance.
        recyclerView.adapter = (this.controller.value as HomeController).adapter
        recyclerView.addItemDecoration(
            SearchItemDecoration(
                9
            )
        )
        binding.refreshLayout.setOnRefreshListener(CallbackAdapter(this, 21))
        binding.toolbar.setNavigationOnClickListener(PriteRixClickListener(this, 1))
        // Reading the view model here builds it on the first view. Its init has already started a
        // load before this subscription is made.
        val subject = (recommendViewModel.value as PriteRixViewModel).requestSubject
        // observeOn moves each emission to the main thread before the handler touches any views.
        val observable = observableFromSubject(subject, subject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
        // Only onNext gets a handler here; the error, complete and terminate callbacks are no-ops.
        addDisposable(
            ObservableDoOnEach(
                observable,
                CallbackAdapter(ResultHandler(this, 1), 22),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }
}
