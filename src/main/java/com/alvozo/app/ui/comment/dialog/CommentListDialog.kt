/*
 * Shows a bottom sheet of chapter or paragraph comments. Its settings are read lazily from the
 * fragment's argument bundle. initView styles every view for day or night, sets the title from the
 * comment type, and wires a state helper, an Epoxy controller and an endless-scroll listener onto
 * the RecyclerView. It then observes the view model's subjects on the main thread, adding each
 * subscription to disposables. initView must run before onDestroyView, because onDestroyView reads
 * the lateinit helper and controller that initView assigns.
 */
package com.alvozo.app.ui.comment.dialog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.ui.reader_group.ReaderEventListener
import app.comment.model.CommentsViewModel
import app.comment2.CommentDetailReplyTitle
import app.dispatch3.Dispatcher
import app.locator.ServiceLocator
import app.ui.binding.DialogCommentListBinding
import app.ui.widget.StateHelper
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseBottomSheetFragment
import com.alvozo.app.ui.comment.CommentDetailController
import com.alvozo.app.ui.login.LoginActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class CommentListDialog : BaseBottomSheetFragment<DialogCommentListBinding>() {

    /**
     * Typed as List, so code holding this property sees a read-only view even though the instance
     * is an ArrayList.
     */
    val items: List<Any> by lazy { ArrayList<Any>() }
    /**
     * Every argument property calls requireArguments(), which throws if the fragment was created
     * without an argument bundle. The first access fixes the value for the rest of the fragment's
     * life, and getString gives null for a missing key.
     */
    private val loadKey by lazy { requireArguments().getString("load_key") }
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives configuration
     * changes and is created on first access.
     */
    val viewModel: CommentsViewModel by lazy {
        ViewModelProvider(this).get(CommentsViewModel::class.java)
    }
    private val sourceType by lazy { requireArguments().getInt("source_type") }
    /**
     * getInt gives 0 for a missing key, so a missing "type" matches neither title branch in
     * initView.
     */
    val commentType by lazy { requireArguments().getInt("type") }
    private val feedId by lazy { requireArguments().getInt("feed_id") }
    private val parent1Id by lazy { requireArguments().getInt("parent1_id") }
    private val ownerUserId by lazy { requireArguments().getInt("owner_user_id") }
    private val parent2Id by lazy { requireArguments().getInt("parent2_id") }
    val isNightMode by lazy { requireArguments().getBoolean("night_mode") }
    private val pageSize by lazy { requireArguments().getInt("page_size") }
    /**
     * Holds whatever the opener stored under "book_id".
     */
    val pageIndex by lazy { requireArguments().getInt("book_id") }
    // The rest of the openers' arguments, under the names the post-comment step reads.
    val pageCount by lazy { requireArguments().getInt("chapter_code") }
    /**
     * Kept as Lazy objects rather than delegates, so readers use .value and can test
     * isInitialized() first; the two string values may be null.
     */
    val chapterIdLazy = lazy { requireArguments().getInt("chapter_id") }
    val offset by lazy { requireArguments().getInt("index_of_paragraph") }
    val sourceLazy = lazy { requireArguments().getString("paragraph_content") }
    val titleLazy = lazy { requireArguments().getString("source_page") }
    private val isOwner by lazy { requireArguments().getBoolean("is_owner") }

    /**
     * Assigned in initView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var controller: CommentDetailController
    lateinit var modelBuildListener: OnModelBuildFinishedListener
    /** Takes the model-build listener off once the list is built (DelayedPostListener 1 posts it). */
    val dismissRunnable: Runnable by lazy { CommentListModelBuildListenerRemover(this) }
    var dispatcher: Dispatcher? = null
    // The guide popup under the name the comment menu's actions hide it by.
    val highlightGuide: Dispatcher? get() = dispatcher
    lateinit var mStateHelper: StateHelper
    private lateinit var scrollListener: EndlessRecyclerOnScrollListener
    // The scroll listener under the name its load-more step reads.
    val loadMoreListener: EndlessRecyclerOnScrollListener get() = scrollListener
    var replyTitle: CommentDetailReplyTitle? = null
    private var inputDialog: CommentInputDialog? = null
    var readerEventListener: ReaderEventListener? = null

    /** Told of a deleted comment (the reader passes ReaderEventListener kind 9). */
    var commentDeleteListener: ReaderEventListener? = null

    /** The reader's listener for a posted comment (kind 8), kept in [readerEventListener]. */
    fun setOnCommentSuccessListener(listener: ReaderEventListener) {
        // Replaces any earlier listener; only one is held at a time.
        readerEventListener = listener
    }

    /** The reader's listener for a deleted comment (kind 9). */
    fun setOnCommentDeleteListener(listener: ReaderEventListener) {
        commentDeleteListener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the helper's reference to the old status layout is
        // dropped here.
        mStateHelper.apply {
            statusLayout = null
        }
        controller.apply {
            release()
        }
    }

    override fun initView() {
        // Each themed view picks its day or night resource from isNightMode; ContextCompat
        // resolves resources against the current context's theme.
        binding.dialogContainer.background =
            if (!isNightMode) ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_dialog)
            else ContextCompat.getDrawable(requireContext(), R.drawable.bg_comment_dialog_night)
        binding.dialogTitle.setTextColor(
            if (!isNightMode) ContextCompat.getColor(requireContext(), R.color.color_333333)
            else ContextCompat.getColor(requireContext(), R.color.color_CCFFFFFF)
        )
        binding.divider.setBackgroundColor(
            if (!isNightMode) ContextCompat.getColor(requireContext(), R.color.color_E7E7E7)
            else ContextCompat.getColor(requireContext(), R.color.color_1afff)
        )
        binding.postCommentRoot.setBackgroundColor(
            if (!isNightMode) ContextCompat.getColor(requireContext(), R.color.color_F6F6F6)
            else ContextCompat.getColor(requireContext(), R.color.color_505050)
        )
        binding.tvInput.background =
            if (!isNightMode) ContextCompat.getDrawable(requireContext(), R.drawable.bg_dialog_comment_list_edit_input)
            else ContextCompat.getDrawable(requireContext(), R.drawable.bg_dialog_comment_list_edit_input_night)
        binding.btnPost.background =
            if (!isNightMode) ContextCompat.getDrawable(requireContext(), R.drawable.bg_proofread_dialog_submit)
            else ContextCompat.getDrawable(requireContext(), R.drawable.bg_proofread_dialog_submit_night)

        // 2: chapter comments, 5: paragraph comments
        if (commentType == 2) {
            binding.dialogTitle.text = resources.getString(R.string.comment_chapter)
            binding.tvInput.text = resources.getString(R.string.post_chapter_comments)
        } else if (commentType == 5) {
            binding.dialogTitle.text = resources.getString(R.string.paragraph_comment)
            binding.tvInput.text = resources.getString(R.string.post_paragraph_comments)
        }

        mStateHelper = StateHelper(binding.statusLayout).apply {
            // Bound to the view's lifecycle, not the fragment's, because the view can be destroyed
            // and recreated while the fragment lives on.
            bindLifecycle(viewLifecycleOwner)
            val drawable =
                if (!isNightMode) R.drawable.img_list_empty_state
                else R.drawable.img_list_empty_state_night
            setEmptyState(
                resources.getString(R.string.there_is_nothing),
                drawable,
                Color.parseColor(if (isNightMode) "#CCFFFFFF" else "#333333"),
            )
            setErrorState(
                resources.getString(R.string.something_went_wrong),
                View.OnClickListener {

                })
        }

        binding.btnDialogClose.run {
            // Positive rotation is clockwise, so 270 degrees turns the close icon a quarter turn
            // counter-clockwise.
            rotation = 270f
            setOnClickListener { dismiss() }
        }
        controller = CommentDetailController().apply {
            setNightMode(isNightMode)
            setBookCommentMoreClick {

            }
            setOnEpoxyItemClickedListener {
                // hide() only hides the window; the fragment, its subscriptions and the list stay
                // alive, so the dialog can be shown again. The safe call skips this when no dialog
                // exists.
                this@CommentListDialog.dialog?.hide()
            }
            setBookCommentReplyClick {
                this@CommentListDialog.dialog?.hide()
            }
            setBookCommentDetailClick {
                this@CommentListDialog.dialog?.hide()
            }
        }
        // Kept in a field so the same instance can later be passed to the controller for removal.
        modelBuildListener = OnModelBuildFinishedListener {

        }
        controller.addModelBuildListener(modelBuildListener)

        binding.rvComments.run {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            // With no item animator, row changes from each controller rebuild apply immediately
            // instead of animating.
            itemAnimator = null
            // layoutManager was set just above, so this normally reuses it; the fallback only
            // satisfies the nullable type.
            val layoutManager1 = layoutManager ?: LinearLayoutManager(requireContext())
            // Registered on this RecyclerView inside apply and stored in scrollListener.
            scrollListener = EndlessRecyclerOnScrollListener(this@CommentListDialog, layoutManager1, 1)
                .apply {
                    addOnScrollListener(this)
                }
        }

        binding.postCommentRoot.setOnClickListener {

        }

        // hide() keeps subscribers from casting the stream back to a Subject and emitting into it.
        // observeOn moves handling onto the UI thread.
        viewModel.loadingSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
            .let { disposables.add(it) }

        viewModel.stateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .subscribe()
            .let { disposables.add(it) }

        viewModel.pageStateSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .subscribe()
            .let { disposables.add(it) }

        viewModel.commentsSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .subscribe()
            .let { disposables.add(it) }

        viewModel.requestSubject
            .hide()
            .debounce(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .subscribe()
            .let { disposables.add(it) }

        viewModel.likeSubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
            }
            .let { disposables.add(it) }

        viewModel.replySubject
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
            }
            .subscribe()
            .let { disposables.add(it) }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogCommentListBinding =
        DialogCommentListBinding.bind(inflater.inflate(R.layout.dialog_comment_list, container, false))

    // Runs the action for signed-in users, otherwise opens the login screen.
    fun requireLogin(starter: () -> Any?) {
        // A level of 0 or below counts as signed out. The starter's return value is ignored.
        if (ServiceLocator.getUserLevel() > 0) {
            starter()
        } else {
            // Request code 2020 tags the login result. The starter is neither run nor queued on
            // this path, so the action is not retried here after signing in.
            startActivityForResult(LoginActivity.intent(requireContext()), 2020)
        }
    }
}
