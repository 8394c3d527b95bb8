/*
 * A bottom-pinned dialog where the user writes a comment on a book and sets a rating.
 * onViewCreated wires Rx streams for close clicks, submit clicks, text edits, rating updates and
 * the view model's postResult, and hands each stage to a CommentDialogHandler picked by its action
 * type. When postResult emits a PostCommentResult holding a comment, the listener gets
 * onCommentPosted with the book id and trimmed text. The dialog then dismisses. mBinding must be
 * set in onCreateView before onViewCreated, onStart or updateSubmitButtonState read it.
 */
package com.alvozo.app.ui.bookdetail

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.comment.dialog.CommentSubmitListener
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.locator.ServiceLocator
import com.alvozo.app.ui.home.HomeExposureViewModel
import app.ui.binding.CommentEditBinding
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.util.concurrent.TimeUnit
import kotlin.text.Regex
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers

class CommentEditDialogFragment : DialogFragment() {
    /**
     * Assigned in onCreateView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mBinding: CommentEditBinding
    var listener: CommentSubmitListener? = null
    // The listener under the names its opener sets and its result handler reads.
    var onCommentSuccessListener: CommentSubmitListener?
        get() = listener
        set(value) { listener = value }
    /**
     * A read-only view of listener, so it is null whenever listener is null.
     */
    val mCommentListener get() = listener
    // The comment view model under the name the score updates read.
    val viewModel: CommentViewModel get() = commentViewModel
    /**
     * Built on first access from the ServiceLocator's comment repository, and kept for the life of
     * this dialog instance.
     */
    val commentViewModel: CommentViewModel by lazy { CommentViewModel(ServiceLocator.getCommentRepository()) }
    private val scoreViewModel: BookScoreViewModel by lazy { BookScoreViewModel() }
    /**
     * Holds only the postResult and score subscriptions. The click and text-change chains are not
     * added to it.
     */
    private val disposables = CompositeDisposable()
    val bookId by lazy { BookDetailArgumentProvider.getBookId(this) }
    private val recommendViewModel: HomeExposureViewModel by lazy { HomeExposureViewModel() }
    /**
     * The baseline rating. While it is 0, updateSubmitButtonState compares the rating bar against
     * it. Any other value always enables the button.
     */
    var score: Int = 0


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses and touches outside the window both cancel the dialog.
        val dialog: Dialog = Dialog(requireContext(), R.style.InputDialog)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    companion object {
        // Matches digit-only text, repeated words, long digit runs and runs of whitespace.
        val SPAM_PATTERN =
            Regex("(?:^\\d+\$)|(?:(\\S+\\s*)\\1{3,})+|(?:\\d{5,}.*)|(?:.*\\s{3,}.*)")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with no parent. The window size is set in onStart rather than through the
        // root's layout params.
        mBinding = CommentEditBinding.bind(layoutInflater.inflate(R.layout.dialog_comment_edit, null, false))
        return mBinding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.dispose()
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onPause() {
        super.onPause()
        FragmentTrackHelper.trackFragmentPause(this)
    }

    @SensorsDataInstrumented
    override fun onResume() {
        super.onResume()
        FragmentTrackHelper.trackFragmentResume(this)
    }

    override fun onStart() {
        super.onStart()
        // Sets full width and content height, anchored to the bottom of the screen. The window may
        // be null, so this step is skipped then.
        dialog?.window?.let {
            it.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            it.setGravity(Gravity.BOTTOM)
        }
        mBinding.commentEditInput.requestFocus()
        org.spongycastle.i18n.a.w(mBinding.commentEditInput, true)
    }

    @SuppressLint("AutoDispose", "CheckResult")
    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adapter kind 27 falls into accept's else branch, so each close click calls handler type
        // 0.
        mBinding.commentEditClose.clicks()
            .doOnNext(RxFunctionAdapter(CommentDialogHandler(this, 0), 27))
            .subscribe()

        // throttleFirst drops taps within 400 ms of the last passed tap, so taps at 0, 300 and 500
        // ms let through only the first two. Each survivor is mapped by handler 1 (apply, kind 28)
        // and filtered by handler 2 (test, kind 29), then reaches handler 3.
        mBinding.commentEditSubmit.clicks()
            .throttleFirst(400, TimeUnit.MILLISECONDS)
            .map(RxFunctionAdapter(CommentDialogHandler(this, 1), 28))
            .filter(RxFunctionAdapter(CommentDialogHandler(this, 2), 29))
            .doOnNext(RxCallbackAdapter(CommentDialogHandler(this, 3), 0))
            .subscribe()

        // Every text change goes to handler 4. Only events that pass InputTextMapper(0) reach
        // handler 5.
        mBinding.commentEditInput.afterTextChangeEvents()
            .doOnNext(RxCallbackAdapter(CommentDialogHandler(this, 4), 1))
            .filter(RxCallbackAdapter(InputTextMapper(0), 2))
            .doOnNext(RxCallbackAdapter(CommentDialogHandler(this, 5), 3))
            .subscribe()

        // Observed on the main thread because the subscriber touches views. Handler 6 sees each
        // result before the subscriber does, and every emission dismisses the dialog, whether or
        // not it holds a comment.
        commentViewModel.postResult
            .hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RxCallbackAdapter(CommentDialogHandler(this, 6), 4))
            .subscribe { result ->
                // A stored comment goes to the dialog's listener (the detail reloads its comments).
                if (result is comment.PostCommentResult && result.comment != null) {
                    listener?.onCommentPosted(bookId, 1, mBinding.commentEditInput.text.toString().trim(), result.comment.id.toString())
                }
                dismiss()
            }
            .addTo(disposables)

        mBinding.scoreView.setBookId(bookId)
        mBinding.scoreView.submitAutoGone = false
        val scoreView = mBinding.scoreView
        scoreView.setViewModel(scoreViewModel)
        // Any rating change recomputes the submit button's enabled state and alpha.
        mBinding.scoreView.setOnScoreChangeListener { _, score ->
            updateSubmitButtonState()
        }
        // Each score emission reaches handler 7 on the main thread through adapter kind 26.
        scoreViewModel.observeScores()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RxFunctionAdapter(CommentDialogHandler(this, 7), 26))
            .subscribe()
            .addTo(disposables)
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
    }

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }

    /**
     * Whitespace-only or null text counts as 0. For example, "  hi " gives 2.
     */
    private fun inputLength(): Int = mBinding.commentEditInput.text?.trim()?.length ?: 0

    // Enables and dims the submit button from the trimmed input and the selected rating.
    fun updateSubmitButtonState() {
        mBinding.commentEditSubmit.apply {
            // With score 0: text "nice" and rating 4 gives enabled at alpha 1. Text "nice" and
            // rating 0 gives enabled at 0.3. Empty text and rating 3 gives enabled at 0.3. Empty
            // text and rating 0 gives disabled at alpha 1.
            if (score == 0) {
                isEnabled =
                    ((inputLength() > 0
                            || mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt() != score))
                alpha = if (((inputLength() == 0
                            && mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt() != score)
                            || (inputLength() > 0
                            && mBinding.scoreView.binding.storyDevelopmentRating.rating.toInt() == score))
                ) 0.3f else 1f
            } else {
                // A nonzero baseline keeps the button enabled. It is only dimmed while the trimmed
                // input is empty.
                isEnabled = true
                alpha = if (inputLength() == 0) 0.3f else 1f
            }
        }
    }

}
