/*
 * Shows a book's comments as a paged list with two sort tabs, pull-to-refresh and a comment total,
 * and reports like and score results as toasts. onAttach reads the book id from the arguments. The
 * lazily built CommentViewModel reads that id the first time it is touched, so the view model must
 * not be read before onAttach. onViewCreated turns clicks and refreshes into view model calls and
 * subscribes to the view model's subjects. Their emissions fill the adapter, switch the
 * StateHelper views and stop the refresh spinner. totalComments is the shared count that state
 * updates set and updateTotalText shows.
 */
package com.alvozo.app.ui.comment

import com.jakewharton.rxbinding3.swiperefreshlayout.refreshes
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.media3.exoplayer.singleStringBundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.util.AppUtils
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.bookdetail.BookDetailFactory
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.CommentListBinding
import app.dispatch3.Dispatcher
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import app.model.Book
import app.model.Pagination
import app.locator.ServiceLocator
import app.net.mime.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadingState
import app.net.mime.NoMoreState
import app.net.mime.SuccessState
import com.alvozo.app.ui.bookdetail.getViewModel
import comment.Comment
import org.json.JSONObject
import util.dpToPx
import app.ui.widget.StateHelper
import java.util.concurrent.TimeUnit

class CommentFragment : BaseFragment<CommentListBinding>(), ScreenAutoTracker {
    var book: Book? = null
    // The book under the name the screen's result handler sets and reads it by.
    var pageLoader: Book?
        get() = book
        set(value) { book = value }
    var viewTracker: Dispatcher? = null
    var autoLoad = true

    /**
     * Filled from the "book_id" argument in onAttach. It stays empty when that argument is absent,
     * and an empty or non-numeric id becomes 0 wherever it is parsed.
     */
    var bookId: String = ""
    private val adapter by lazy { CommentListAdapter() }
    /**
     * Renames the property's JVM getter so it does not clash with the explicit getViewModel()
     * function declared below, which has the same JVM signature.
     */
    @get:JvmName("viewModelValue")
    val viewModel: CommentViewModel by lazy { getViewModel { CommentViewModel(bookId.toIntOrNull() ?: 0, ServiceLocator.getCommentRepository(), ServiceLocator.getBookmarkStore(), ServiceLocator.getDownloadStore()) } }
    val bookDetailViewModel: BookScoreViewModel by lazy {
        ViewModelProvider(this, com.alvozo.app.ViewModelFactory(3))[BookScoreViewModel::class.java]
    }
    /**
     * Evaluated once, on first read. Later changes to either Account flag are not seen by this
     * fragment.
     */
    val commentable by lazy {
        Account.canReadBook || Account.isTrialEnd
    }
    // The book's score the detail page hands in (book_score); the score panel reads it.
    val readerState = lazy { arguments?.getFloat("book_score", 0f) ?: 0f }
    /**
     * Assigned in onViewCreated. The error-retry action and the state subscription use it only
     * after that point.
     */
    lateinit var mStateHelper: StateHelper
    var totalComments: Int = 0
    var loadingMore : Boolean = false
    var page =1

    // The fragment's parts under the names the comment-posted listener (Dispatcher) reads.
    val scoreViewModel: BookScoreViewModel get() = bookDetailViewModel
    val commentAdapter get() = adapter
    var commentCount: Int
        get() = totalComments
        set(value) {
            totalComments = value
        }
    var commentAdded = false

    /**
     * Rewrites both count texts from totalComments, so callers should set commentCount first.
     */
    fun updateCommentCount() = updateTotalText()

    /** viewModel under the form the comment item actions call it by. */
    fun getViewModel(): CommentViewModel = viewModel

    /** commentable under the name the item clicks read. */
    val isCommentable: Boolean get() = commentable

    /** Whether the reader wrote this book, as the detail page opens the list (is_author). */
    fun isAuthor(): Boolean = arguments?.getBoolean("is_author") ?: false

    override fun getScreenUrl(): String {
        return "comment_all"
    }

    /**
     * Uses the same "comment_all" name that getScreenUrl returns, stored under the "$title" key.
     */
    override fun getTrackProperties(): JSONObject = singleStringBundle("\$title", "comment_all")

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 666 with an OK result triggers a reload. It reloads from the
        // fragment's page, which starts at 1 and is later set by the debounced reload below.
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            adapter.data.clear()
            viewModel.reloadFromPage(page = page)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before onViewCreated, so bookId is set before the view model is first built there.
        arguments?.apply { bookId = getString("book_id") ?: "" }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): CommentListBinding =
        CommentListBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, parent, false))

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not just the first, with the parsed id (0 if bookId is not a
        // number).
        bookDetailViewModel.submitScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears rows left from an earlier view, so the first page does not add to stale data.
        adapter.data.clear()
        binding.apply {
            commentListRefresh.setScollUpChild(commentListRecycler)
            commentListRecycler.adapter = adapter
            commentListRecycler.layoutManager = LinearLayoutManager(context)
            //calculate margin
            (addCommentLayout.root.layoutParams as LinearLayout.LayoutParams).apply {
                // Margins of 20dp left and right and 10dp bottom, converted to pixels. The cast
                // requires the add-comment layout to sit inside a LinearLayout.
                this.setMargins(dpToPx(20f).toInt(), 0, dpToPx(20f).toInt(), dpToPx(10f).toInt())
            }
        }
        // A separate CommentItemListener instance handles each of child clicks, row clicks and
        // load-more. Each one gets this fragment and reaches the view model through it.
        adapter.setOnItemChildClickListener(CommentItemListener(this@CommentFragment))
        adapter.setOnItemClickListener(CommentItemListener(this@CommentFragment))
        adapter.setOnLoadMoreListener(CommentItemListener(this@CommentFragment), binding.commentListRecycler, )

        binding.run {
            commentSortLiked.setSelected(true)
            mStateHelper = StateHelper(commentListState).apply {
                bindLifecycle(viewLifecycleOwner)
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                // The retry action reloads from page 1 even when there is no connection; in that
                // case it also shows a network toast first.
                setErrorState(getString(R.string.something_went_wrong), { view ->
                    if ((requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo?.isConnected != true) {
                        ToastUtil.show(requireContext(), getString(R.string.network_error))
                    }
                    adapter.data.clear()
                    viewModel.reloadFromPage(1)
                })
            }
            toolbar.run {
                setNavigationOnClickListener { _ ->
                    activity?.onBackPressed()
                }

            }

            // The liked tab marks itself selected and reloads from page 1 through reloadFromPage.
            // The latest tab below instead sets viewModel.page and calls loadBookCommentList
            // directly.
            disposables.add(commentSortLiked.clicks().subscribe({
                commentSortLiked.setSelected(true)
                commentSortLatest.setSelected(false)
                adapter.data.clear()
                viewModel.reloadFromPage(page = 1)
            }))
            disposables.add(commentSortLatest.clicks().subscribe({
                commentSortLiked.setSelected(false)
                commentSortLatest.setSelected(true)
                adapter.data.clear()
                // The page is reset before loading so the newly sorted list starts from the first
                // page.
                // The order the list asks for: 1 most liked, 0 latest (as the screen's sort handler has it).
                viewModel.page = 0

                viewModel.loadBookCommentList()
            }))
            // Does nothing unless commentable, as read once above, is true.
            disposables.add(continueRead.clicks().subscribe({
                if (commentable) {
                    ReaderHolder.enter(requireActivity(), bookId, false)
                }
            }))

            // A pull-to-refresh always drops the current rows and reloads from page 1.
            addDisposable(
                commentListRefresh.refreshes()
                    .doOnNext {
                        adapter.data.clear()

                        viewModel.reloadFromPage(1)
                    }
                    .subscribe()
            )

            // Success redraws every row with notifyDataSetChanged and shows the liked toast. Any
            // other state shows the generic failure toast.
            disposables.add(
                viewModel.resultSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ result ->
                        if (result.state is SuccessState) {
                            adapter.notifyDataSetChanged()

                            ToastUtil.show(requireContext(), getString(R.string.Liked_successfully))
                        } else {
                            ToastUtil.show(requireContext(), getString(R.string.something_went_wrong_later))
                        }
                    })
            )


            // Keeps the latest book from the view model, so pageLoader returns it.
            addDisposable(
                viewModel.dataSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { book = it }
                    .subscribe()
            )

            addDisposable(
                viewModel.stateSubject
                    .hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ state ->
                        when (state.state) {
                            LoadingState -> {
                                activity?.runOnUiThread {
                                    commentListRefresh.setRefreshing(true)
                                    mStateHelper?.showLoading()
                                }
                            }

                            // Example: the server reports 45 in total. After a load-more the
                            // adapter holds 40, so loading continues. Once it holds 45,
                            // loadMoreEnd stops further loads.
                            SuccessState, EmptyState -> {
                                // A page of comments: a load-more's rows join the list, a reload's replace it;
                                // its total is the count, and load-more ends once the list holds it.
                                (state.data as? Pagination)?.let { page ->
                                    if (adapter.isLoading()) adapter.addData(page.data.filterIsInstance<Comment>()) else adapter.setNewData(page.data.filterIsInstance<Comment>())
                                    totalComments = page.total
                                    updateTotalText()
                                    if (page.total <= adapter.data.size) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                                }
                                // The choice between the empty view and the content view depends
                                // on the adapter's rows, not on the state type. An EmptyState
                                // after a load-more that still has rows keeps the content view.
                                if (adapter.data.isEmpty()) {
                                    mStateHelper?.showEmpty()
                                } else {
                                    mStateHelper?.showContent()
                                }
                            }

                            is ErrorState -> {
                                mStateHelper?.showError()
                            }

                            NoMoreState -> {
                                adapter.loadMoreEnd()
                            }

                            else -> {
                                // no default
                            }
                        }

                        // Runs after every state is handled, whichever branch was taken.
                        activity?.runOnUiThread {
                            binding.commentListRefresh.run { setRefreshing(false) }
                        }
                    })
            )

            // Bursts of reload requests collapse into one reload, one second after the last
            // request.
            addDisposable(
                viewModel.reloadSubject
                    .hide()
                    .debounce(1_000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext {
                        loadingMore = false
                        // Example: with a pageSize of 20 and item 45 the first fully visible, 45 /
                        // 20 + 1 gives page 3. When no item is fully visible, -1 / 20 is 0 in
                        // integer division, so the page becomes 1. The staggered branch uses the
                        // last span's position.
                        page = binding.commentListRecycler.layoutManager.run {
                            (this as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition() ?: (this as StaggeredGridLayoutManager).findFirstCompletelyVisibleItemPositions(null).last()
                        } / viewModel.pageSize + 1
                        adapter.data.clear()
                        viewModel.reloadFromPage(page = page)
                    }
                    .subscribe()
            )

            // The view model loads the first page when it is made, above.
            activity?.runOnUiThread { commentListRefresh.setRefreshing(true) }

            // An error toast appears only when rows are already shown. With an empty list the
            // error is left to the state views.
            addDisposable(
                viewModel.errorSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { errorMsg ->
                        if (adapter.data.isNotEmpty()) {
                            commentListRefresh.setRefreshing(false)
                            ToastUtil.show(requireContext(), (errorMsg.state as? ErrorState)?.desc)
                        }
                    }
                    .subscribe()
            )

            disposables.add(
                bookDetailViewModel.messageSubject.hide()
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { success ->
                        if ((success as? LoadResult<*>)?.state is SuccessState) {
                            activity?.runOnUiThread {
                                ToastUtil.show(requireContext(), getString(R.string.score_success))
                            }
                        }
                    }
                    .subscribe()
            )
        }
    }

    fun updateTotalText() {
        binding.apply {
            // The header shows the raw count. The line in the add-comment layout picks a text by
            // size. Example: 0 gives the no-comments text, 30 gives the under-50 text, and 120
            // gives the count text formatted with "120".
            commentsSize.text = String.format(getString(R.string.dialog_comment_total_des), totalComments.toString())

            addCommentLayout.commentPeoples.text = when {
                totalComments <= 0 -> requireContext().getString(R.string.detail_no_comments)
                totalComments < 50 -> requireContext().getString(R.string.detail_commentnum_less50)
                else -> requireContext().getString(R.string.detail_commentnum_info).format(totalComments.toString())
            }
        }
    }
}
