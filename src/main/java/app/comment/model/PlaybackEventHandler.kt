/*
 * Forwards comment load results into the view model's matching subjects, with the kind number
 * picking the subject. The page loads (kinds 0, 1, 2 and 6) also store the next offset read from
 * the result, while post, delete and report results are forwarded as they are. Any other kind
 * starts a like toggle for a comment and routes its outcome back through ActionResultHandler.
 */
package app.comment.model

import functions.Callback2
import app.download.ActionDispatcher
import comment.Comment
import app.model.CommentPagination
import app.model.Pagination
import app.net.mime.LoadResult

class PlaybackEventHandler(
        val viewModel: CommentsViewModel,
        // Selects which of the callbacks below this instance performs
        val kind: Int
) : Callback2 {

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                val result = o as LoadResult<*>
                viewModel.commentPageSubject.onNext(result)
                // Subjects deliver synchronously, so subscribers still see the previous
                // nextOffset. Null data, as in error results, resets it to 0; a page whose
                // nextOffset is 20 sets it to 20.
                val pagination = result.data as CommentPagination?
                viewModel.nextOffset = pagination?.nextOffset ?: 0
            }
            1 -> {
                val result = o as LoadResult<*>
                viewModel.moreCommentPageSubject.onNext(result)
                val pagination = result.data as CommentPagination?
                viewModel.nextOffset = pagination?.nextOffset ?: 0
            }
            2 -> {
                val result = o as LoadResult<*>
                viewModel.paginationSubject.onNext(result)
                val pagination = result.data as Pagination?
                viewModel.nextOffset = pagination?.nextOffset ?: 0
            }
            3 -> {
                val result = o as LoadResult<*>
                viewModel.postResultSubject.onNext(result)
            }
            4 -> {
                val result = o as LoadResult<*>
                viewModel.deleteResultSubject.onNext(result)
            }
            5 -> {
                val result = o as LoadResult<*>
                viewModel.reportResultSubject.onNext(result)
            }
            6 -> {
                val result = o as LoadResult<*>
                viewModel.morePaginationSubject.onNext(result)
                val pagination = result.data as Pagination?
                viewModel.nextOffset = pagination?.nextOffset ?: 0
            }
            else -> {
                // Expects a pair whose second element is the comment. The request asks for the
                // opposite of the comment's current like state. The whole pair goes to both
                // handlers so they can re-emit it.
                val pair = o as Pair<*, *>
                val comment = pair.second as Comment
                val request = viewModel.repo.likeComment(comment.id, !comment.isLiked())
                val onSuccess = ActionResultHandler(comment, viewModel, pair, 0)
                val successConsumer = ActionDispatcher(onSuccess, 24)
                val withSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(request, successConsumer)
                val onError = ActionResultHandler(comment, viewModel, pair, 1)
                val errorConsumer = ActionDispatcher(onError, 25)
                // The success and error handlers are layered onto the request before subscribing.
                // The disposable joins the view model's set, so disposing that set cancels an
                // unfinished toggle.
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(withSuccess, errorConsumer).subscribe()
                viewModel.disposables.add(disposable)
            }
        }
        return Unit
    }
}
