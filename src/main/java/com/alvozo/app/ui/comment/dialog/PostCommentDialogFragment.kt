/*
 * Shows a bottom-anchored input dialog for writing a comment, configured entirely by its arguments
 * Bundle. onViewCreated themes the views for day or night, picks the hint, restores a saved draft
 * and wires three Rx chains: throttled submit clicks, text-change events, and the shared view
 * model's post results, which dismiss the dialog. The draft lives in an activity-scoped view model
 * as an (offset, text) pair; onPause writes it and onViewCreated reads it back only for the same
 * offset. onResume registers a global layout listener and onPause removes it, so registrations
 * stay balanced. All subscriptions sit in one CompositeDisposable cleared in onDestroyView.
 */
package com.alvozo.app.ui.comment.dialog

import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import com.applovin.impl.y8_2
import com.hotbuku.hotbuku.R
import com.alvozo.app.CallbackDispatcher
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.alvozo.app.ui.bookdetail.CommentViewModel
import com.alvozo.app.ui.comment.RxFunctionAdapter
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import app.ui.binding.DialogPostCommentBinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDoOnEach
import io.reactivex.internal.operators.observable.ObservableMap

import java.util.concurrent.TimeUnit

import kotlin.jvm.internal.Ref

import app.comment.model.CommentsViewModel

import io.reactivex.android.schedulers.AndroidSchedulers

import com.jakewharton.rxbinding3.widget.afterTextChangeEvents

import com.jakewharton.rxbinding3.view.clicks

/**
 * Every argument-backed property calls requireArguments, so the fragment must be shown with an
 * arguments Bundle; reading any of them without one throws IllegalStateException.
 */
class PostCommentDialogFragment : DialogFragment() {

    companion object {

        /**
         * Four alternatives, each tried independently: text made only of digits, a non-space chunk
         * (with optional trailing whitespace) followed by at least three more copies of itself
         * such as "okokokok", five or more digits in a row followed by anything, or three or more
         * whitespace characters in a row anywhere.
         */
        @JvmField
        val SPAM_PATTERN = Regex("(?:^\\d+\$)" +
                "|(?:(\\S+\\s*)\\1{3,})+" +
                "|(?:\\d{5,}.*)" +
                "|(?:.*\\s{3,}.*)")

        /** SPAM_PATTERN under the name CommentDialogHandler's rule check reads. */
        val commentRegex get() = SPAM_PATTERN

    }

    /**
     * Set in onCreateView; rootView and dialogTitle read it lazily, so neither may be touched
     * before the view exists.
     */
    lateinit var mBinding: DialogPostCommentBinding

    /**
     * Single backing field for onCommentSuccessListener (delegated through the property reference)
     * and setOnCommentSuccessListener; null means nobody is told.
     */
    var presenter: NotificationHeaderModel? = null
    /** presenter under the name the dialog's openers set; told when the comment is posted. */
    @set:JvmName("assignOnCommentSuccessListener")
    var onCommentSuccessListener: NotificationHeaderModel? by this::presenter
    /**
     * Without the JvmName on the delegated setter, it and this function would both compile to
     * setOnCommentSuccessListener(NotificationHeaderModel) and clash on the JVM.
     */
    fun setOnCommentSuccessListener(listener: NotificationHeaderModel?) { presenter = listener }

    /**
     * Created once in onResume, then added on every resume and removed on every pause.
     */
    lateinit var globalLayoutListener: y8_2
    var hasLoaded = false

    /**
     * Activity-scoped, so it is shared with the hosting screen; its postResult stream drives the
     * dismiss below.
     */
    val bookDetailViewModel by lazy { ViewModelProvider(requireActivity()).get(CommentViewModel::class.java) }
    /**
     * Activity-scoped so a draft outlives this dialog; lastPage pairs a position offset with the
     * unsent text.
     */
    private val draftStore by lazy { ViewModelProvider(requireActivity()).get(CommentDraftViewModel::class.java) }
    /**
     * 2, 5 and 4 select a hint in onViewCreated; any other value, including the default 0, keeps
     * the layout's own hint.
     */
    val commentType by lazy { requireArguments().getInt("commentType", 0) }
    private val replyToName by lazy { requireArguments().getString("replyToName") ?: "" }
    private val paragraphText by lazy { requireArguments().getString("paragraphText") ?: "" }
    private val pageSource by lazy { requireArguments().getString("pageSource") ?: "" }
    private val commentId by lazy { requireArguments().getInt("commentId", 0) }
    val bookId by lazy { requireArguments().getInt("bookId", 0) }
    val chapterId by lazy { requireArguments().getInt("chapterId", 0) }
    val chapterCode by lazy { requireArguments().getInt("chapterCode", 0) }
    val replyId by lazy { requireArguments().getInt("replyId", 0) }
    val startOffset by lazy { requireArguments().getInt("startOffset", 0) }
    val endOffset by lazy { requireArguments().getInt("endOffset", 0) }

    /**
     * Defaults to true, so the window loses its dim and background unless the caller passes false.
     */
    private val transparentBackground by lazy { requireArguments().getBoolean("transparentBackground", true) }
    val isReaderMode by lazy { requireArguments().getBoolean("readerMode", false) }
    private val isNightMode by lazy { requireArguments().getBoolean("isNightMode", false) }

    /**
     * clear() disposes the current subscriptions but leaves the container usable for a later view.
     */
    private val disposables = CompositeDisposable()

    private val rootView by lazy { mBinding.rootView }
    val dialogTitle by lazy { mBinding.title }
    val maxInputLength by lazy { requireArguments().getInt("maxInputLength", 500) }
    val maxLines by lazy { requireArguments().getInt("maxLines", 10) }
    val minLength by lazy { requireArguments().getInt("minLength", 1) }


    /**
     * Back press and taps outside both cancel the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
            Dialog(requireContext(), R.style.InputDialog).apply {
                setCancelable(true)
                setCanceledOnTouchOutside(true)
            }

    /**
     * Inflates with no parent and ignores container; width, height and gravity come from the
     * window settings applied in onStart.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = layoutInflater.run {
        mBinding = DialogPostCommentBinding.bind(inflate(R.layout.dialog_post_comment, null, false))
        mBinding.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        // The reader page keeps no draft of the input
        val noNeedRecordDraft = (pageSource == "reader")
        if (!noNeedRecordDraft && mBinding.commentEditInput.text.isNotEmpty()) {
            // The key is startOffset in reader mode and endOffset otherwise, the same choice
            // onViewCreated uses to restore. Example: reader mode, startOffset 120, text "nice"
            // gives (120, "nice"); an empty box leaves any earlier draft untouched.
            draftStore.lastPage = (if (isReaderMode) this.startOffset else this.endOffset) to mBinding.commentEditInput.text.toString()
        }
        // Pairs with the add in onResume so repeated resume/pause cycles never stack listeners.
        rootView.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        rootView.viewTreeObserver?.apply {
            // Built only on the first resume, so the same Rect and IntRef holders are handed to
            // one listener instance that persists across later cycles.
            if (!this@PostCommentDialogFragment::globalLayoutListener.isInitialized) {
                val heightDiff = Ref.IntRef()
                val rect = Rect()
                globalLayoutListener = y8_2(
                        this@PostCommentDialogFragment,
                        1,
                        rect,
                        heightDiff
                )
            }
            addOnGlobalLayoutListener(globalLayoutListener)
        }
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Full width, content height, pinned to the bottom of the screen.
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
            if (transparentBackground) {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                // ColorDrawable(0) is fully transparent, so only the content view's own background
                // shows.
                setBackgroundDrawable(ColorDrawable(0))
            }

        }
        // Focus goes to the input each time the dialog starts.
        mBinding.commentEditInput.requestFocus()
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view below gets a day or night color or drawable chosen by isNightMode.
        mBinding.rootView.run {
            setBackgroundColor(ContextCompat.getColor(
                    if (!isNightMode) this@PostCommentDialogFragment.requireContext() else this@PostCommentDialogFragment.requireContext(),
                    if (!isNightMode) R.color.color_F6F6F6 else R.color.color_505050
            ))
        }
        mBinding.line.run {
            setBackgroundColor(ContextCompat.getColor(
                    if (!isNightMode) this@PostCommentDialogFragment.requireContext() else this@PostCommentDialogFragment.requireContext(),
                    if (!isNightMode) R.color.color_E7E7E7 else R.color.color_1afff
            ))
        }
        mBinding.commentEditInput.run {
            setBackground(
                    ContextCompat.getDrawable(
                            if (!isNightMode) this@PostCommentDialogFragment.requireContext() else this@PostCommentDialogFragment.requireContext(),
                            if (!isNightMode) R.drawable.input_text_background else R.drawable.input_text_background_night
                    )
            )
            setTextColor(
                    if (!isNightMode) ContextCompat.getColor(this@PostCommentDialogFragment.requireContext(), R.color.color_313131) else ContextCompat.getColor(this@PostCommentDialogFragment.requireContext(), R.color.color_CCFFFFFF)
            )
        }
        mBinding.paragraphContent.run {
            setTextColor(ContextCompat.getColor(
                    if (!isNightMode) this@PostCommentDialogFragment.requireContext() else this@PostCommentDialogFragment.requireContext(),
                    if (!isNightMode) R.color.color_333333 else R.color.color_CCFFFFFF
            ))
        }
        mBinding.commentEditSubmit.run {
            setBackground(
                    ContextCompat.getDrawable(
                            if (!isNightMode) this@PostCommentDialogFragment.requireContext() else this@PostCommentDialogFragment.requireContext(),
                            if (!isNightMode) R.drawable.bg_comment_dialog_submit_gradient else R.drawable.bg_comment_dialog_submit_gradient_night
                    )
            )
        }


        when (commentType) {
            2 -> mBinding.commentEditInput.setHint(getContext()?.getString(R.string.post_chapter_comments))
            5 -> mBinding.commentEditInput.setHint(getContext()?.getString(R.string.post_paragraph_comments))
            // A reply hint needs both a positive replyId and a non-empty name; otherwise the
            // layout's hint stays.
            4 -> if (replyId > 0 && replyToName.isNotEmpty()) {
                mBinding.commentEditInput.setHint(getContext()?.getString(R.string.comment_reply_to, replyToName))
            }
        }


        // Restore the saved draft only when it belongs to the same position
        val similarInputOffset = (if (isReaderMode) startOffset else endOffset)
        // Example: draft (120, "nice") and an offset of 120 restores "nice"; an offset of 300
        // resets the draft to (0, ""), so stale text is dropped.
        if (draftStore.lastPage.first == similarInputOffset) {
            mBinding.commentEditInput.setText(draftStore.lastPage.second)
        } else {
            draftStore.lastPage = 0 to ""
        }

        // A whitespace-only paragraph counts as blank and hides the quoted section.
        mBinding.paragraphContentRoot.isGone = paragraphText.isBlank()
        mBinding.paragraphContent.text = paragraphText

        // The first tap passes and any further taps within 400 ms are dropped, limiting repeated
        // submits.
        val throttledClicks = mBinding.commentEditSubmit.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
        val filteredClicks = ObservableMap(throttledClicks, RxFunctionAdapter(PostCommentDialogActions(this, 0), 28))
        val submitRequests = filteredClicks.filter(RxFunctionAdapter(PostCommentDialogActions(this, 4), 29))
        // Each click is mapped, filtered, then handed to a per-item side effect; subscribe() takes
        // no consumer because all the work happens in that side effect.
        val submitDisposable = ObservableDoOnEach(submitRequests, RxFunctionAdapter(PostCommentDialogActions(this, 5), 23), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        disposables.add(submitDisposable)

        val inputChanges = ObservableDoOnEach(mBinding.commentEditInput.afterTextChangeEvents(), RxFunctionAdapter(PostCommentDialogActions(this, 1), 24), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
        val mappedChanges = inputChanges.filter(RxFunctionAdapter(BookDetailMapper(11), 25))
        // Every text change first passes through one side effect, then a filter, and only the
        // events that pass reach the second side effect.
        disposables.add(ObservableDoOnEach(mappedChanges, RxFunctionAdapter(PostCommentDialogActions(this, 2), 26), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())

        // Results are moved to the main thread before touching the views or dismissing.
        val postResults = bookDetailViewModel.postResult.hide().observeOn(AndroidSchedulers.mainThread())
        val handledResults = ObservableDoOnEach(postResults, RxFunctionAdapter(PostCommentDialogActions(this, 3), 27), Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION)
        val result: (Any?) -> Unit = { dismissAllowingStateLoss() }
        // Each emitted result runs the handler above and then closes the dialog;
        // dismissAllowingStateLoss avoids an IllegalStateException if the state was already saved.
        disposables.add(handledResults.subscribe(CallbackDispatcher(result, 8), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION))
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);

    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

}
