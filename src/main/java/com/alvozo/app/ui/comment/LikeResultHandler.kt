/*
 * Applies the outcome of a like vote to the comment and to the view model's resultSubject. Type 0
 * handles a failed call and any other type a successful one, and both paths first clear the
 * comment's pending flag.
 */
package com.alvozo.app.ui.comment

import kotlin.Pair
import app.book.query.ErrorMapper
import comment.Comment
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.SuccessState
import functions.Callback2

class LikeResultHandler(
    private val comment: Comment,
    private val viewModel: CommentViewModel,
    private val pair: Pair<*, *>,
    private val type: Int,
) : Callback2 {

    override fun invoke(value: Any?): Any? {
        return when (this.type) {
            0 -> {
                this.comment.pending = false
                val resultSubject = this.viewModel.resultSubject
                resultSubject.onNext(LoadResult(SuccessState, this.pair))
                // The comment's like state is left unchanged. The error code comes from
                // ErrorMapper, resolved from the Throwable.
                resultSubject.onNext(LoadResult(ErrorState(ErrorMapper.resolve(value as Throwable).code, androidx.media3.exoplayer.getErrorDescription("desc", value)), null))
            }

            else -> {
                this.comment.pending = false
                // Flips the local state to match the vote just sent: a liked comment with 12 likes
                // becomes unliked with 11.
                if (this.comment.isLiked()) {
                    this.comment.likeStatus = 0
                    this.comment.likeCount -= 1
                } else {
                    this.comment.likeStatus = 1
                    this.comment.likeCount += 1
                }
                this.viewModel.resultSubject.onNext(LoadResult(SuccessState, this.pair))
            }
        }
    }
}
