/*
 * Shows a bottom-sheet dialog with a comment's details and replies, styled for light or night
 * mode. Most settings are lazy values computed on first read by DetailArgumentProvider, each with
 * its own kind number. initView must run first: it creates the state helper, the controller and
 * the list's scroll listener, and it subscribes to the view model's loading, empty, error,
 * comments, request, like and reply streams. onDestroyView undoes the lifecycle binding and
 * releases the controller, and both rely on initView having run.
 */
package com.alvozo.app.ui.comment.dialog

import app.locator.ServiceLocator
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.snapshots.z_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.CommentDialogBinding
import comment.Comment
import com.alvozo.app.BaseBottomSheetFragment
import com.alvozo.app.ui.bookdetail.BookDetailFactory
import com.alvozo.app.ui.bookdetail.FragmentClickListener
import com.alvozo.app.ui.comment.CommentDetailController
import com.hotbuku.hotbuku.R
import format.TimeFormatter
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import app.comment.model.CommentsViewModel
import com.alvozo.app.ui.login.LoginActivity
import router.CommentRouter
import io.reactivex.android.schedulers.AndroidSchedulers
import app.ui.widget.StateHelper
import app.comment2.CommentDetailReplyTitle

/**
 * 评论详情弹窗
 */
class CommentDetailDialog: BaseBottomSheetFragment<CommentDialogBinding>() {
    /**
     * Each lazy value is typed Any, which is why later reads cast it, for example fullScreen as
     * Boolean and commentType as Number.
     */
    val bookDetailArgs by lazy(DetailArgumentProvider(this, 1))
    val isAuthor by lazy(DetailArgumentProvider(this, 3))
    @get:JvmName("viewModelValue")
    val viewModel by lazy { DetailArgumentProvider(this, 2)() as CommentsViewModel }
    val paragraphContent by lazy(DetailArgumentProvider(this, 5))
    val commentType by lazy(DetailArgumentProvider(this, 4))//参照评论的类型
    val sourcePage by lazy(DetailArgumentProvider(this, 6))

    val bookId by lazy(DetailArgumentProvider(this, 7))
    val chapterId by lazy(DetailArgumentProvider(this, 8))

    val nightMode by lazy(DetailArgumentProvider(this, 10))

    /**
     * The cast throws if the night-mode value is not a Boolean.
     */
    fun isNightMode() = nightMode as Boolean

    val fullScreen by lazy(DetailArgumentProvider(this, 13))

    override fun createBinding(inflater: LayoutInflater, root: ViewGroup?): CommentDialogBinding {
        return CommentDialogBinding.bind(inflater.inflate(R.layout.dialog_comment_detail, root, false))
    }

    val list by lazy(BookDetailFactory(7))
    lateinit var mStateHelper: StateHelper
    lateinit var controller: CommentDetailController
    var bookCommentHelper: Comment? = null
    val items by lazy(DetailArgumentProvider(this, 9))
    /** The replies shown (items) under the name the reply-posted listener (StateHolder) adds to. */
    @Suppress("UNCHECKED_CAST")
    val comments: MutableList<Comment> get() = items as MutableList<Comment>
    /** Whether the reader is the book's author (isAuthor), as the reply-posted listener reads it. */
    val authorFlag: Lazy<Any> get() = lazyOf(isAuthor)
    /** The replies' header: their count and sort, as the load, reply and delete steps set it. */
    var replyTitle = CommentDetailReplyTitle(0, 0)
    var modelBuildListener: ActionFunction2? = null
    var scrollListener: ControllerActionCallback? = null
    // The scroll listener under the name its load-more step reads.
    val loadMoreListener: ControllerActionCallback get() = scrollListener!!

    val viewModelFactory by lazy(DetailArgumentProvider(this, 11))
    /**
     * mStateHelper and controller are lateinit, so this throws
     * UninitializedPropertyAccessException if initView never ran.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mStateHelper.lifecycleOwner = null
        controller.release()
    }

    var commentRouter: CommentRouter? = null
    var timeFormatter: TimeFormatter? = null
    // The guide popup under the name the comment menu stores it by.
    var dispatcher: TimeFormatter?
        get() = timeFormatter
        set(value) {
            timeFormatter = value
        }

    val pageIndex by lazy(DetailArgumentProvider(this, 12))
    val chapterCode by lazy(DetailArgumentProvider(this, 0))
    // The paragraph's index (pageIndex) under the name the reply step reads.
    val paragraphIndex: Int get() = pageIndex as Int

    /**
     * The flags can only change once the dialog has a window. In full-screen mode, the dim is
     * removed and the background made transparent so content behind the sheet stays visible.
     */
    override fun onStart() {
        super.onStart()
        dialog?.window?.let { window ->
            if(fullScreen as Boolean){
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Every drawable and colour below comes in a light and a night variant, and isNightMode picks
     * between them.
     */
    override fun initView(): Unit = binding.run {
        dialogFrame.background = ContextCompat.getDrawable(requireContext(),  if(!isNightMode())R.drawable.bg_comment_dialog else R.drawable.bg_comment_dialog_night)
        dialogTitle.setTextColor(ContextCompat.getColor(requireContext(), if(!isNightMode())R.color.color_333333 else R.color.color_CCFFFFFF))
        divider.setBackgroundColor(
            ContextCompat.getColor(requireContext(), if(!isNightMode())R.color.color_E7E7E7 else R.color.color_1afff))
        commentRoot.setBackgroundColor(
            ContextCompat.getColor(requireContext(), if(!isNightMode())R.color.color_F6F6F6 else R.color.color_505050))
        commentInput.background = ContextCompat.getDrawable(requireContext(),  if(!isNightMode())R.drawable.bg_dialog_comment_list_edit_input else R.drawable.bg_dialog_comment_list_edit_input_night)
        postButton.background = ContextCompat.getDrawable(requireContext(),  if(!isNightMode())R.drawable.bg_proofread_dialog_submit else R.drawable.bg_proofread_dialog_submit_night)

        // Any numeric commentType works through Number. For example, 2 gives the chapter title, 5
        // the paragraph title, and 3 the generic one.
        dialogTitle.setText(when((commentType as Number).toInt()){
            2->resources.getString(R.string.chapter_comment_details)
            5->resources.getString(R.string.paragraph_comment_details)
            else->resources.getString(R.string.comment_details)
        })
        // The helper is bound to the view's lifecycle, not the fragment's. Its empty state gets a
        // mode-specific icon and text colour, and its error state gets DetailClickListener kind 0
        // as its click handler.
        this@CommentDetailDialog.mStateHelper = StateHelper(statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                getString(R.string.there_is_nothing),
                if(isNightMode())R.drawable.img_list_empty_state_night else  R.drawable.img_list_empty_state,
                android.graphics.Color.parseColor(if(isNightMode())"#CCFFFFFF" else "#333333")
            )
            this.setErrorState(
                getString(R.string.something_went_wrong),
                DetailClickListener(this@CommentDetailDialog, 0),
            )
        }
        closeButton.setOnClickListener {
            dismiss()
        }
        // The controller receives the night flag before any models are built, together with
        // handlers for the more, item-click and reply actions.
        controller = CommentDetailController().apply {
            nightMode = isNightMode()
            bookCommentMoreClick = CommentMoreClickHandler(this@CommentDetailDialog, 0)
            onEpoxyItemClickedListener = FragmentClickListener(this@CommentDetailDialog, 1)
            bookCommentReplyClick = z_2(this@CommentDetailDialog, 9)
        }
        // The listener is also stored in modelBuildListener, so it can be reached after
        // registration.
        controller.addModelBuildListener(ActionFunction2(this@CommentDetailDialog, 0).also { modelBuildListener = it })

        commentList.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter = controller.adapter
            // A null item animator means rebuilt models replace rows without change animations.
            this.itemAnimator = null
            // 注册滚动监听回调
            scrollListener = ControllerActionCallback(
                this@CommentDetailDialog,
                layoutManager ?: LinearLayoutManager(requireContext()),
                0
            )
            // 将滚动监听添加到RecyclerView
            addOnScrollListener(scrollListener!!)
        }
        commentRoot.setOnClickListener {

        }
        // hide() hands out plain Observables instead of the subjects. observeOn moves each
        // handler, a FragmentCallback with kinds 0–6, onto the main thread. addTo puts each
        // subscription into disposables, so it is disposed together with them.
        commentsViewModel().apply {
            loadingSubject
                .hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(FragmentCallback(this@CommentDetailDialog, 0))
                .addTo(disposables)
            emptySubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(FragmentCallback(this@CommentDetailDialog, 3))
                .subscribe()
                .addTo(disposables)
            errorSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(FragmentCallback(this@CommentDetailDialog, 4))
                .subscribe()
                .addTo(disposables)
            commentsSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(FragmentCallback(this@CommentDetailDialog, 5))
                .subscribe()
                .addTo(disposables)
            // Only the last request emission inside a one-second quiet period reaches the
            // callback. For example, three emissions 200 ms apart produce one callback, 1000 ms
            // after the third.
            requestSubject.hide()
                .debounce(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(FragmentCallback(this@CommentDetailDialog, 6))
                .subscribe()
                .addTo(disposables)
            likeSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe(FragmentCallback(this@CommentDetailDialog, 1))
                .addTo(disposables)
            replySubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(FragmentCallback(this@CommentDetailDialog, 2))
                .subscribe()
                .addTo(disposables)
        }

    }

    /** The replies' login-gated actions, as FragmentClickListener hands them in. */
    fun requireLoginThen(starter: () -> Any?) = runAfterLogin { starter() }

    /**
     * A positive userId counts as logged in. Otherwise the login screen opens with request code
     * 2020, and starter is not run here.
     */
    fun runAfterLogin(starter: () -> Unit) {
        if (ServiceLocator.userId() > 0) {
            starter.invoke()
            return
        }
        // 未登录时先打开登录页
        startActivityForResult(LoginActivity.intent(requireContext()), 2020)
    }

    /**
     * This returns the same object as viewModel, typed as CommentsViewModel.
     */
    fun commentsViewModel() = viewModel as CommentsViewModel

    // The view model and state helper under the names the post button's listener reads.
    fun getViewModel(): CommentsViewModel = viewModel
    val stateHelper: StateHelper get() = mStateHelper

    /**
     * The cast throws ClassCastException if the factory's value is not a List.
     */
    fun itemList() = list as List<*>

}
