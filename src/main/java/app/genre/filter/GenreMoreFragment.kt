/*
 * Shows the books of one reader group in an Epoxy-driven list, with a toolbar title, a filter
 * panel, swipe refresh, and a multi-state view for loading, empty and error. The title and group
 * id arrive as fragment arguments in `onAttach`. The group id feeds the lazily built
 * `ReaderGroupViewModel` and also serves as `pageName`. `onViewCreated` wires the list, panel and
 * state helper, then subscribes on the main thread to three view-model streams: load states choose
 * the shown state, item lists fill `loadMoreController`, and loading flags switch its footer.
 * Filter submits, swipes, error retries and chip taps set view-model fields and call `refresh`,
 * while the scroll listener's page callback calls `loadItems`.
 */
package app.genre.filter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.net.mime.ErrorState
import app.net.mime.MimeTypeC
import app.net.mime.MimeTypeE
import app.net.mime.MimeTypeF
import app.ui.binding.GenreListBinding
import app.ui.widget.StateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.genre.more.GenreMoreController
import com.alvozo.app.ui.home.tag.FilterChangeListener
import com.alvozo.app.ui.home.tag.FilterLayout
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject

class GenreMoreFragment : BaseFragment<GenreListBinding>(),
    ScreenAutoTracker {
    /**
     * `_groupId` is `lateinit`, so reading `pageName` before `onAttach` has assigned it throws
     * `UninitializedPropertyAccessException`.
     */
    override val pageName: String
        get() = _groupId

    override fun getScreenUrl(): String {
        return "genre_books"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "genre_books")
    }

    private lateinit var mTitle: String
    private lateinit var _groupId: String


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GenreListBinding {
        return GenreListBinding.inflate(
            inflater
        )
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key yields "" rather than null; with no arguments bundle at all, neither field
        // is assigned and later reads throw.
        arguments?.let {
            mTitle = it.getString("title", "")
            _groupId = it.getString("group_id", "")
        }
    }

    /**
     * The model is built on first access, which must come after `onAttach` has set `_groupId`;
     * `ViewModelProvider(this)` keeps one instance per fragment owner.
     */
    val viewModel: ReaderGroupViewModel by lazy {
        ViewModelProvider(
            this,
            ArgsViewModelFactory(
                _groupId,
                ArgsViewModelFactory.READER_GROUP_VIEW_MODEL
            )
        )[ReaderGroupViewModel::class.java]
    }

    /**
     * The listener reads `filterHelper` itself, which works because it is only called after the
     * lazy value has been built.
     */
    private val filterHelper: FilterLayout by lazy {
        FilterLayout(
            requireActivity(),
            object : FilterChangeListener {
                // The panel's submitted status and sort choices (still pending while it tells this
                // listener; null for a group left on its default) become the cursors and the list
                // reloads.
                override fun onChangeFilter(filters: ArrayList<Pair<String, String>>) {
                    viewModel.startCursor = filterHelper.pendingStatusFilter
                    viewModel.endCursor = filterHelper.pendingSortFilter
                    viewModel.refresh()
                }
            },
            false
        )
    }

    private val pagingHelper: EpoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private val scrollListener: GenreLoadMoreListener by lazy {
        GenreLoadMoreListener(
            object : GenreLoadMoreListener.LoadMoreListener {
                // This is the only scroll callback that does anything; `onLoadMoreCard` is left
                // empty.
                override fun onLoadMorePage() {
                    viewModel.loadItems()
                }

                override fun onLoadMoreCard() {
                }
            }
        )
    }

    /**
     * Public so that `FilterChangeAction` can reset its footer with `showLoadMore` when a filter
     * is applied.
     */
    val loadMoreController: GenreMoreController by lazy {
        GenreMoreController()
    }

    /**
     * Assigned in `onViewCreated`; the stream handlers below read it only after that point.
     */
    lateinit var mStateHelper: StateHelper


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // An empty title, which is also the value used when the argument is missing, leaves
            // the toolbar title unchanged.
            if (mTitle.isNotEmpty()) {
                toolbar.title = mTitle
            }
            // A row counts as partially visible for the tracker once 75 percent of it is on
            // screen.
            pagingHelper.partialImpressionThresholdPercentage = 75
            pagingHelper.attach(binding.genreListList)

            // Setting the animator to null turns off RecyclerView's item change animations while
            // the controller swaps data.
            genreListList.itemAnimator = null
            genreListList.layoutManager = LinearLayoutManager(requireContext())
            genreListList.adapter = loadMoreController.adapter
            // Type 0 makes the decoration read this fragment's `binding.filterGroup` when deciding
            // the top gap of the first row.
            genreListList.addItemDecoration(
                FilterItemDecoration(this@GenreMoreFragment, 0)
            )
            genreListList.addOnScrollListener(scrollListener)

            //初始化多状态布局帮助类
            mStateHelper = StateHelper(binding.genreState).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyState(
                    R.drawable.img_list_empty_state,
                    getString(R.string.page_empty)
                )
                setErrorState(
                    getString(R.string.something_went_wrong),
                    object : View.OnClickListener {
                        override fun onClick(v: View) {
                            viewModel.refresh()
                        }
                    }
                )
            }

            // Set a listener for swipe refresh
            genreRefresh.setOnRefreshListener {
                viewModel.refresh()
            }

            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            searchFilter.setOnClickListener {
                filterHelper.setPopUp(it)
            }

            disposables.addAll(
                viewModel.stateSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { result ->
                        // The model's load results (ResultHandler's form): their state picks the view.
                        val state = result.state
                        // The tracker's change callbacks are enabled only while the state is
                        // `MimeTypeE`, the state that shows loading.
                        pagingHelper.onChangedEnabled = state == MimeTypeE

                        // Mapping: `MimeTypeF` shows content, `MimeTypeE` shows loading,
                        // `MimeTypeC` shows the empty view with the no-data footer, and
                        // `ErrorState` shows the error view with an error footer; any other state
                        // changes nothing.
                        when (state) {
                            MimeTypeF -> mStateHelper?.showContent()

                            MimeTypeE -> {
                                mStateHelper?.showLoading()
                            }
                            MimeTypeC -> {
                                mStateHelper?.showEmpty()
                                loadMoreController.showNoData()
                            }
                            is ErrorState -> {
                                mStateHelper?.showError()
                                loadMoreController.showErrorMessage()
                            }
                            else -> {}
                        }
                    }
                    .subscribe()
            )

            disposables.addAll(
                viewModel.itemsSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // Only an items emission stops the swipe spinner; state emissions leave it
                        // running.
                        genreRefresh.isRefreshing = false
                        loadMoreController.setData(it.books())
                        // An empty page shows the empty view even if the state stream last chose
                        // content.
                        if (it.books().isEmpty()) {
                            mStateHelper?.showEmpty()
                        }
                    }
                    .subscribe()
            )

            disposables.add(
                viewModel.loadingSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        // True shows the load-more footer; false shows the no-more-data footer.
                        if (it) {
                            loadMoreController.showLoadMore()
                        } else {
                            loadMoreController.showNoMoreData()
                        }
                    }
                    .subscribe()
            )
        }
    }

}

/** The books of a page result (its Pagination's items); none when it carries no page. */
@Suppress("UNCHECKED_CAST")
private fun app.net.mime.LoadResult<*>.books(): List<app.searchmodel.SearchBook> =
    ((data as app.model.Pagination?)?.items ?: emptyList<Any>()) as List<app.searchmodel.SearchBook>
