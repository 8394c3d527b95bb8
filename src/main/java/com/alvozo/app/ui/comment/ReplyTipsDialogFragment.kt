/*
 * Shows a full-width dialog with a sample reply and a guide image that bobs up and down until the
 * dialog is dismissed. onCreateView inflates the binding, onViewCreated fills it and starts the
 * animator, onStart sizes the window, and onDismiss cancels the animator. The other overrides
 * report hidden, paused, resumed and visibility changes to an analytics tracking helper.
 */
package com.alvozo.app.ui.comment

import app.genre.models.DispatchingClickListener
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import app.ui.binding.CommentReplyTipsBinding

class ReplyTipsDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView and read in onViewCreated, so nothing may touch it earlier.
     */
    private lateinit var mBinding: CommentReplyTipsBinding

    /**
     * Kept only so onDismiss can stop the endless animation.
     */
    private var animator: ObjectAnimator? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(this.requireContext(), R.style.Theme_AppCompat_Dialog_Loading_CommentFullscreen)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent, so the root's layout size is not applied here; onStart sizes
        // the window instead.
        this.mBinding = CommentReplyTipsBinding.bind(this.layoutInflater.inflate(R.layout.comment_reply_tips, null))
        return this.mBinding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val animator = this.animator
        // A repeating animator would otherwise keep running after the dialog closes.
        if (animator != null && animator.isRunning) {
            animator.cancel()
        }
    }

    @SensorsDataInstrumented
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden)
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with the height fitting
                // the content.
                window.setLayout(-1, -2)
            }
        }
    }

    @SensorsDataInstrumented
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = mBinding
        // Fixed sample text: the number 2 followed by the localized minutes unit.
        binding.commentTime.text = "2 ${getString(R.string.relative_time_minutes)}"
        binding.container.setOnClickListener(DispatchingClickListener(this, 19))
        // Moves the guide image from 30 px below its place back to its place over 800 ms, then
        // reverses, forever.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.guideImage,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 30f, 0f)
        ).apply {
            duration = 800
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
            start()
            animator = this
        }
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState)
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

    @SensorsDataInstrumented
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser)
    }
}

// The reply guide under the name the book detail shows it by (the comment screens show it under
// the tag "CommentReplyGuideFragment").
typealias CommentReplyGuideFragment = ReplyTipsDialogFragment
