/*
 * Finishes a like toggle on a Comment started by BookDetailConsumer: type 0 handles success and
 * any other type handles the failure. Both clear pending and publish the pair to likeResult.
 */
package com.alvozo.app.ui.bookdetail

import kotlin.Pair

import comment.Comment
import app.book.query.ErrorMapper
import state.Error
import state.Result
import state.Success

class ToggleLikeConsumer(
    private val comment: Comment,
    private val viewModel: BookDetailPresenter,
    private val resultPair: Pair<*, *>,
    private val type: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                comment.pending = false
                // Flips the state that the request changed. A liked comment with 5 likes becomes
                // status 0 with 4 likes, and an unliked one becomes status 1 with one more like.
                if (comment.isLiked()) {
                    comment.likeStatus = 0
                    comment.likeCount = comment.likeCount.minus(1)
                } else {
                    comment.likeStatus = 1
                    comment.likeCount = comment.likeCount.plus(1)
                }
                viewModel.likeResult.onNext(Result(Success, resultPair))

            }

            else -> {
                val throwable = p1 as Throwable
                comment.pending = false
                val likeResult = viewModel.likeResult
                // On failure the like state stays as it was, and the pair is published as Success
                // first, then the Error.
                likeResult.onNext(Result(Success, resultPair))
                val code = ErrorMapper.resolve(throwable).code
                val desc = androidx.media3.exoplayer.getErrorDescription("desc", throwable)
                likeResult.onNext(
                    Result(
                        Error(
                            code,
                            desc
                        ), null
                    )
                )
            }
        }

        return kotlin.Unit
    }
}
