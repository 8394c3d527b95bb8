/*
 * Shows one discount's book list in a RecyclerView fed by an Epoxy controller, with a status
 * layout for loading, empty and error states, and with pull-to-refresh. The view model is built
 * lazily with the discount id from the arguments, and it starts its first load as soon as it
 * exists. Its two BehaviorSubjects are observed on the main thread, each through a
 * DiscountStateObserver that writes back into this fragment's binding, state helper, controller
 * and scroll listener. The state helper is assigned before those subscriptions are made, so the
 * observers can rely on it.
 */
package app.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderGroupCallback
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.discount.DiscountController
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.ui.binding.ListPageBinding
import app.search.ui.SearchItemDecoration
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper

@SensorsDataIgnoreTrackAppViewScreen
class DiscountFragment : BaseFragment<ListPageBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListPageBinding {
        return ListPageBinding.inflate(
            inflater,
            null,
            false
        )
    }

    /**
     * With no arguments this falls back to 0, and Bundle.getInt also returns 0 for a missing key;
     * that value is then passed to the view model factory as the discount id.
     */
    private val discountId by lazy {
        arguments?.getInt("discount_id") ?: 0
    }

    /**
     * Scoped to this fragment, so one instance and its requests outlive view recreation. Its first
     * read is the subscription in onViewCreated, and that read is what starts the initial load.
     */
    val discountViewModel by lazy {
        ViewModelProvider(
            this,
            factory.ViewModelFactory(discountId, 10)
        ).get(DiscountViewModel::class.java)
    }

    private val channelViewModel: HomeExposureViewModel by lazy {
        ViewModelProvider(
            this,
            com.alvozo.app.ViewModelFactory(7)
        ).get(HomeExposureViewModel::class.java)
    }

    private val prefetcher by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Lazy, and first read in onViewCreated after the layout manager has been set, so it receives
     * that LinearLayoutManager rather than the fallback.
     */
    val scrollListener by lazy {
        ActionFunction(
            this,
            binding.recyclerView.layoutManager ?: LinearLayoutManager(requireContext())
        )
    }

    /**
     * Assigned in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mStateHelper: StateHelper

    private val discountController by lazy {
        DiscountController().apply {
            setOnBookItemClickedListener(ReaderGroupCallback(this@DiscountFragment, 4))
        }
    }

    /**
     * Gives DiscountStateObserver access to the private controller.
     */
    fun getController(): DiscountController {
        return discountController
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Epoxy counts an item as partially impressed once 75 percent of it is visible.
        prefetcher.partialImpressionThresholdPercentage = 75
        prefetcher.attach(binding.recyclerView)
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = discountController.getAdapter()
            addItemDecoration(SearchItemDecoration(7))
            addOnScrollListener(scrollListener)
        }

        mStateHelper = StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state, getString(R.string.there_is_nothing)
            )
            // Retry both restarts the request and switches back to the loading view;
            // trackViewOnClick only records the click for analytics.
            setErrorState(getString(R.string.something_went_wrong), View.OnClickListener {
                discountViewModel.loadBooks()
                mStateHelper.showLoading()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            })
        }

        binding.refreshLayout.run {
            // Pull-to-refresh reloads without touching the state helper; the observer stops the
            // refreshing indicator on success or error.
            setOnRefreshListener {
                discountViewModel.loadBooks()
            }
        }
        binding.toolbar.setNavigationOnClickListener {
            // Ends the host activity, running its return transition if it has one.
            ActivityCompat.finishAfterTransition(requireActivity())
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // hide() keeps subscribers from casting back to the subject and pushing values into it.
        // Type 0 handles first-page results and type 1 handles load-more results; both
        // subscriptions go into disposables.
        disposables.addAll(
            discountViewModel.stateSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DiscountStateObserver(this, 0))
                .subscribe()
        )
        disposables.addAll(
            discountViewModel.loadMoreSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext(DiscountStateObserver(this, 1))
                .subscribe()
        )
    }
}
