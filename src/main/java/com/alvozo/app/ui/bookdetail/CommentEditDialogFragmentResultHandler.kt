/*
 * Turns the result of posting a comment into UI feedback for the CommentEditDialogFragment it was
 * made for. On an error state it passes an error hint built from the error's code and message to
 * com.bumptech.glide.c.O. On success it notifies the comment listener, passes the success string
 * the same way, logs the post to analytics and closes the dialog. Any other status is ignored.
 */
package com.alvozo.app.ui.bookdetail

import base.ComponentResource
import app.net.mime.ErrorState
import base.SuccessState

import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics

import model.BookDetailResult

import app.common.util.AppUtils

class CommentEditDialogFragmentResultHandler(private val receiver: CommentEditDialogFragment) :
    (ComponentResource<*>) -> Unit {
    override fun invoke(p1: ComponentResource<*>) {
        if (p1.status is ErrorState) {
            val error = p1.status as ErrorState
            // The dialog stays open on error, so the typed comment is kept.
            com.bumptech.glide.c.O(receiver.requireContext(),
                AppUtils.getErrorHint(receiver.requireContext(), error.code, error.message))
        } else if (p1.status == SuccessState) {
            val bookCreateCommentInfo = p1.data as BookDetailResult?
            // a missing comment id is passed on as "null"
            val commentId = bookCreateCommentInfo?.commentInfo?.commentId.toString()
            receiver.mCommentListener?.onCommentSuccess(0, 0, receiver.mBinding.commentEditInput.text.toString().trim(), commentId)
            com.bumptech.glide.c.O(receiver.requireContext(),
                receiver.resources.getString(R.string.detail_comment_success))
            // An unrated story (rating 0) is sent as a null score, while a rating of 3.5 is sent
            // as 3.5.
            val score =
                if (receiver.mBinding.scoreView.binding.storyDevelopmentRating.rating > 0) receiver.mBinding.scoreView.binding.storyDevelopmentRating.rating.toDouble() else {
                    null
                }
            // Here a missing comment id becomes an empty string, unlike the "null" given to the
            // listener above.
            SensorsAnalytics.trackPostComment(bookCreateCommentInfo?.commentInfo?.commentId ?: "",
                "1",
                receiver.mBookId.value.toString(),
                score,
                null,
                null,
                receiver.mSource.value as String)
            receiver.dismiss()
        }
    }
}
