/*
 * Shows the books for one tag keyword, optionally within a section read from the arguments, as an
 * Epoxy list with paging, pull-to-refresh and a filter panel. onViewCreated wires the toolbar,
 * list, visibility tracker, scroll and refresh listeners and the filter button. It then subscribes
 * to the view model's state, filter and refresh subjects on the main thread, handing each to a
 * TagListObserver built with index 0, 1 or 2. The view model emits its first loading state from
 * its own init, before these subscriptions exist. The public members are what helpers such as
 * FilterRemoveClickListener reach through the fragment.
 */
package app.media2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.snapshots.z_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderGroupCallback
import app.ui.binding.TagListBinding
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.comment.dialog.LoadMoreDispatcher
import com.alvozo.app.ui.home.HomeExposureViewModel
import com.alvozo.app.ui.home.tag.FilterLayout
import com.alvozo.app.ui.home.tag.TagListController
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.genre.filter.FilterChangeAction
import app.genre.filter.FilterItemDecoration
import app.dispatch2.SwitchingHandler
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper
import io.reactivex.internal.functions.Functions

class TagBookListFragment: BaseFragment<TagListBinding>(), ScreenAutoTracker {
    companion object {
        const val KEYWORD: String = "keyword"
        const val SECTION_ID: String = "section_id"
    }

    /**
     * Falls back to an empty string when there are no arguments or no keyword. It is read lazily,
     * so only after the arguments are attached.
     */
    private val keyword: String by lazy { arguments?.getString(KEYWORD, "").orEmpty() }
    private val sectionId: String? by lazy { arguments?.getString(SECTION_ID) }

    private val homeViewModel: HomeExposureViewModel by lazy {
        ViewModelProvider(this, ViewModelFactory(7))[HomeExposureViewModel::class.java]
    }
    /**
     * The model is scoped to this fragment, so the factory, which gets keyword and sectionId, is
     * only used when no model exists yet.
     */
    val viewModel: TagBookViewModel by lazy { ViewModelProvider(this, com.linecorp.linesdk.openchat.ui.e_2(keyword, sectionId))[TagBookViewModel::class.java] }
    private val epoxyHelper by lazy { EpoxyVisibilityTracker() }

    /**
     * Assigned in onViewCreated; reading it, or loadMoreListener, before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: TagListController
    private lateinit var scrollListener: LoadMoreDispatcher
    /** The list's scroll listener under the name the list observer and refresh handler read. */
    val loadMoreListener: LoadMoreDispatcher get() = scrollListener
    
    /**
     * Built on first use from binding and viewLifecycleOwner, so it must first be read while the
     * view exists. Retrying after an error resets to page 0, so the reload shows the loading state
     * and starts from the first page.
     */
    val statusHelper: StateHelper by lazy {
        StateHelper(binding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.page_empty))
            setErrorState(getString(R.string.something_went_wrong)) {
                viewModel.pageIndex = 0
                viewModel.loadBooks()
            }
        }
    }
    
    /**
     * One panel per fragment, kept and reused across opens; its submit listener gets both the
     * fragment and the panel.
     */
    val filterLayout by lazy {
        FilterLayout(requireContext()).apply {
            setOnSubmitListener(FilterChangeAction(this@TagBookListFragment, this, 2))
        }
    }

    override fun getScreenUrl(): String = "tag_books"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "tag_books")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): TagListBinding =
        TagListBinding.bind(inflater.inflate(R.layout.fragment_tag_book_list_layout, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding.toolbar.title = keyword
        binding.toolbar.setNavigationOnClickListener {
            // Back navigation closes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
        
        controller = TagListController().apply {
            setOnBookItemClickedListener(ReaderGroupCallback(this@TagBookListFragment, 6))
            mFlItemClick = z_2(this@TagBookListFragment, 22)
        }
        
        // An item counts as seen once 75 percent of it is visible.
        epoxyHelper.partialImpressionThresholdPercentage = 75
        epoxyHelper.attach(binding.recyclerView)
        
        binding.recyclerView.apply {
            // With no item animator, list updates appear without change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            
            addItemDecoration(FilterItemDecoration(this@TagBookListFragment, 1))
            
            // layoutManager was set just above, so the fallback manager only satisfies the
            // nullable type.
            scrollListener = LoadMoreDispatcher(this@TagBookListFragment, layoutManager ?: LinearLayoutManager(requireContext()), 7)
            addOnScrollListener(scrollListener)
        }

        binding.refreshLayout.setOnRefreshListener(SwitchingHandler(this@TagBookListFragment, 1))
        
        binding.searchFilter.setOnClickListener {
            // The first click adds the panel on top of the activity's content frame. Later clicks
            // re-show it and reset its pending status and sort choices to the applied ones,
            // dropping edits that were not submitted.
            if (filterLayout.parent == null) {
                val decorView = requireActivity().window.decorView as ViewGroup
                val content = decorView.findViewById<FrameLayout>(android.R.id.content)
                content.addView(filterLayout)
            } else {
                filterLayout.visibility = View.VISIBLE
                filterLayout.pendingStatusFilter = filterLayout.appliedStatusFilter
                filterLayout.pendingSortFilter = filterLayout.appliedSortFilter
            }
        }
        
        // Each subject is observed on the UI scheduler and handed to its observer
        val stateSubject = viewModel.stateSubject
        // Each subscription goes into disposables. Only the per-item handler is given; the error,
        // completion and termination callbacks are empty.
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                androidx.media3.exoplayer.observableFromOtherSubject(stateSubject, stateSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread()),
                SwitchingHandler(TagListObserver(this, 0), 2),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )

        val filterSubject = viewModel.filterSubject
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                androidx.media3.exoplayer.observableFromOtherSubject(filterSubject, filterSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread()),
                SwitchingHandler(TagListObserver(this, 1), 3),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )

        val refreshSubject = viewModel.refreshSubject
        disposables.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                androidx.media3.exoplayer.observableFromOtherSubject(refreshSubject, refreshSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread()),
                SwitchingHandler(TagListObserver(this, 2), 4),
                Functions.emptyConsumer(),
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
    }
}
