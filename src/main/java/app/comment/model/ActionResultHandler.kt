/*
 * Finishes a like toggle for one comment once the server answers: kind 0 applies the change to the
 * comment locally, and any other kind handles the failure. Both paths clear the pending flag and
 * re-emit the comment's pair on the view model's comments stream.
 */
package app.comment.model

import androidx.media3.exoplayer.getErrorDescription
import app.book.query.ErrorMapper
import functions.Callback2
import comment.Comment
import app.model.Message
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.MimeTypeF

class ActionResultHandler(
        val comment: Comment,
        val viewModel: CommentsViewModel,
        val pair: Pair<*, *>,
        // 0 handles a successful like change, any other value its failure
        val kind: Int
) : Callback2 {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as Message?
                comment.pending = false
                // Toggles from the state held before the request, which asked for the opposite
                // state; a liked comment with 5 likes becomes status 0 with 4.
                if (comment.isLiked()) {
                    comment.likeStatus = 0
                    comment.likeCount--
                } else {
                    comment.likeStatus = 1
                    comment.likeCount++
                }
                viewModel.commentsSubject.onNext(LoadResult(MimeTypeF, pair))
            }
            else -> {
                val error = o as Throwable
                comment.pending = false
                val commentsSubject = viewModel.commentsSubject
                // The unchanged pair goes out first, so listeners see pending cleared before the
                // error result with null data arrives.
                commentsSubject.onNext(LoadResult(MimeTypeF, pair))
                val code = ErrorMapper.resolve(error).code
                val desc = getErrorDescription("desc", error)
                commentsSubject.onNext(LoadResult(ErrorState(code, desc), null))
            }
        }
        return Unit
    }
}
