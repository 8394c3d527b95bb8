/*
 * Turns each comment edit dialog event into one action on its fragment, with the branch fixed by
 * the index given at construction. Branch 1 yields the trimmed input and branch 2 decides whether
 * such text may be posted. Branch 3 submits a changed rating first, or else the comment alone.
 * Branches 4 and 5 react to text changes, 6 re-enables the controls, and the last branch stores a
 * loaded score. All branches share state through the fragment's binding, its score field and
 * updateSubmitButtonState, with a submit button alpha of exactly 1 treated as ready to send.
 */
package com.alvozo.app.ui.bookdetail

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.work.impl.model.l_2
import functions.Callback2
import com.bumptech.glide.c
import com.hotbuku.hotbuku.R
import app.net.mime.LoadResult
import app.net.mime.MimeTypeF
import app.model.Score
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent

/** Handles the comment dialog's events; [index] selects which one. */
class CommentDialogHandler(private val fragment: CommentEditDialogFragment, private val index: Int) : Callback2 {
    /**
     * Each branch casts the value to the type it expects, so a wrong event type throws; results
     * differ per branch (Unit, String, Boolean).
     */
    override fun invoke(value: Any?): Any? = when (index) {
        0 -> {
            val _u = value as Unit
            fragment.dismiss()
        }
        1 -> {
            val _u = value as Unit
            fragment.mBinding.commentEditInput.text.toString().trim()
        }
        2 -> {
            val content = value as String
            when {
                // The spam check runs before the length check, so matching text gets the rule
                // message even when it is also too short.
                CommentEditDialogFragment.SPAM_PATTERN.matches(content) -> {
                    c.O(
                        fragment.requireContext(),
                        fragment.context?.getString(R.string.message_comment_error_rule)
                    )
                    false
                }

                // Six characters or fewer is rejected: "abcdef" returns false, "abcdefg" passes.
                content.length <= 6 -> {
                    c.O(
                        fragment.requireContext(),
                        fragment.context?.getString(R.string.post_comments_more)
                    )
                    false
                }

                else -> true
            }
        }
        3 -> {
            val content = value as String
            with(fragment.mBinding) {
                // A changed rating is submitted first; the comment follows through the listener.
                if (scoreView.binding.storyDevelopmentRating.rating.toInt() != fragment.score) {
                    if (submitButton.alpha == 1f) {
                        // Both controls stay disabled against double submission until something
                        // re-enables them, as branch 6 does.
                        submitButton.isEnabled = false
                        commentEditInput.isEnabled = false
                        // The listener is installed before submitRating so the comment goes out
                        // once the rating result arrives.
                        scoreView.setOnSubmitListener(l_2(fragment, content, false))
                        scoreView.submitRating()
                    } else {
                        // The rating changed but the button is not ready, so the input pulses to
                        // 1.08 scale twice over 500 ms.
                        val a = ObjectAnimator.ofPropertyValuesHolder(
                            commentEditInput,
                            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f),
                            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f)
                        )
                        a.duration = 500
                        a.setInterpolator(LinearInterpolator())
                        a.start()
                    }
                } else if (submitButton.alpha == 1f) {
                    submitButton.isEnabled = false
                    commentEditInput.isEnabled = false
                    // With the rating unchanged, only the comment is sent for bookId, with the
                    // fixed type 1 and the remaining arguments null.
                    fragment.commentViewModel.submitComment(1, fragment.bookId, null, content, null, null, null, null)
                } else {
                    // Shake whatever is still missing: the comment, or the rating if none is set.
                    val view = if (fragment.score != 0) commentEditInput else scoreView.getStarView()
                    val a = ObjectAnimator.ofPropertyValuesHolder(
                        view,
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.08f, 1.0f, 1.08f, 1.0f)
                    )
                    a.duration = 500
                    a.setInterpolator(LinearInterpolator())
                    a.start()
                }
            }
        }
        4 -> {
            val event = value as TextViewAfterTextChangeEvent
            with(fragment.mBinding) {
                // A null editable counts as length 0, which also selects the grey count colour.
                val length = event.editable?.length ?: 0
                commentCount.setText(length.toString())
                commentCount.setTextColor(Color.parseColor(if (length > 0) "#FFAE6EFF" else "#666666"))
            }
            // Runs after the count is shown so the button state reflects the new text.
            fragment.updateSubmitButtonState()
        }
        5 -> {
            val event = value as TextViewAfterTextChangeEvent
            fragment.mBinding.commentCount.setText("500")
            // Trims text over the limit: at 520 characters, positions 500–519 are removed, leaving
            // exactly 500.
            event.editable?.delete(500, event.editable!!.length)
            Unit
        }
        6 -> {
            with(fragment.mBinding) {
                // Undoes the disabling done by branch 3 before a submit.
                submitButton.isEnabled = true
                commentEditInput.isEnabled = true
            }
        }
        else -> {
            val response = value as LoadResult<*>
            // Only a result whose state equals MimeTypeF is used; null data leaves the stored
            // score unchanged.
            if (response.state == MimeTypeF) {
                val scoreData = response.data as Score?
                if (scoreData != null) {
                    // Storing the primary score makes the next branch 3 call compare the star
                    // rating against it.
                    fragment.score = scoreData.scoreInfo.primary
                    fragment.updateSubmitButtonState()
                }
            }
            Unit
        }
    }
}

// The dialog's submit button under the name this handler gives it.
private val app.ui.binding.CommentEditBinding.submitButton get() = commentEditSubmit
