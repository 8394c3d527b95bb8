/*
 * Applies rating events and load or submit results to a ScoreView, with type choosing the step: 0
 * reacts to a new rating, 1 resets the view, 2 fills it from a loaded BookScore, and any other
 * value handles the outcome of submitting a score. The last two steps act only on Success or Error
 * status and ignore any other. After a successful submit, the text held by the content callback is
 * sent as a comment through the BookScoreDialog's view model. After a failure, an error hint is
 * built and the dialog's buttons come back. Every branch returns Unit.
 */
package com.alvozo.app.ui.bookdetail

import android.view.View

import androidx.core.view.isVisible

import model.BookScore
import state.Error
import state.Result
import state.Success
import app.common.util.AppUtils

class ScoreViewUpdater(
    private val scoreView: ScoreView,
    private val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val b = kotlin.Unit
        return when (type) {
             0 -> {
                val score = p1 as Double

                scoreView.binding.run {
                    // A score of 3.7 truncates to 3 and picks Score entry 2. Scores below 1 clear
                    // the icon, and score.toInt() must not exceed the number of Score entries.
                    storyDevelopmentEmoji.setImageResource(
                        if (score >= 1) ScoreView.Score.values()[score.toInt() - 1].iconRes
                        else 0
                    )
                    storyDevelopmentEmoji.isVisible = score > 0
                    // The submit button follows the rating bar's whole-number value, so it is
                    // enabled only from a rating of 1 up.
                    val text = ratingScore.rating.toInt()
                    scoreView.textChangeListener(0, text)
                    btnSubmitScore.isEnabled = text > 0
                }
                b
            }

            1 -> {
                scoreView.resetScore()
                b
            }

            2 -> {
                val result = p1 as Result<*>

                if (result.status == Success) {
                    scoreView.visibility = View.VISIBLE
                    (result.data as BookScore?)?.let {
                        scoreView.binding.run {
                            ratingScore.rating = it.myScore.score
                            if (ratingScore.rating > 0.0) {
                                storyDevelopmentEmoji.setImageResource(ScoreView.Score.values()[ratingScore.rating.toInt() - 1].iconRes)
                                storyDevelopmentEmoji.visibility = View.VISIBLE
                            } else {
                                storyDevelopmentEmoji.visibility = View.GONE
                            }
                        }
                    }
                }
                b
            }

            else -> {
                val result = p1 as Result<*>
                val status = result.status

                if (status == Success) {
                    // Only a fully open view is hidden after the score is saved.
                    if (scoreView.fullOpen) {
                        scoreView.visibility = View.GONE
                    }
                    val callback = scoreView.contentCallback
                    if (callback != null) {
                        val holder = callback as androidx.work.impl.model.l_2
                        val dialog = holder.a_4 as BookScoreDialog
                        val viewModel = dialog.viewModel
                        val bookId = dialog.bookId
                        val content = holder.b as String
                        // Type 1 and the bookId go with the content, and the other optional
                        // arguments are null.
                        viewModel.submitComment(1, bookId, null, content, null, null, null, null)
                    }
                } else if (status is Error) {
                    val context = scoreView.context
                    // The hint is built from the error's code and description in the view's
                    // context.
                    val message = AppUtils.getErrorHint(context, status.code, status.desc)
                    com.bumptech.glide.c.O(scoreView.context, message)
                    val callback = scoreView.contentCallback
                    if (callback != null) {
                        val dialog = (callback as androidx.work.impl.model.l_2).a_4 as BookScoreDialog
                        // Re-enable the dialog's buttons so the user can retry
                        dialog.mBinding.rateSubmit.isEnabled = true
                        dialog.mBinding.rateCancel.isEnabled = true
                    }
                }
                b
            }
        }
    }
}

// The score view's rating bar and submit button, and the comment dialog's buttons, under the
// names these updates give them.
private val app.ui.binding.StoryDevelopmentBinding.ratingScore get() = storyDevelopmentRating
private val app.ui.binding.StoryDevelopmentBinding.btnSubmitScore get() = submit
private val app.ui.binding.CommentEditBinding.rateSubmit get() = commentEditSubmit
private val app.ui.binding.CommentEditBinding.rateCancel get() = commentEditClose
