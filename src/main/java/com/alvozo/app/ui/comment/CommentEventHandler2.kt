/*
 * Dispatches one of seven comment-screen callbacks, chosen by the type code fixed at construction.
 * Type 0 sends the flipped like vote and passes its outcome to LikeResultHandler. Types 1 to 4
 * push the value into the matching view model subject. Type 5 turns a Pagination into a
 * LoadResult, and any other type publishes the final state and stores the next cursor. Only type 5
 * returns a real value; every other path returns Unit.
 */
package com.alvozo.app.ui.comment

import com.alvozo.app.ui.bookdetail.index.BookIndexConsumer
import kotlin.Pair
import comment.Comment
import app.model.Book
import app.model.Pagination
import app.net.mime.EmptyState
import app.net.mime.LoadResult
import app.net.mime.NoMoreState
import app.net.mime.SuccessState
import functions.Callback2

class CommentEventHandler2(
    private val viewModel: CommentViewModel,
    private val type: Int,
) : Callback2 {

    override fun invoke(value: Any?): Any? {
        when (this.type) {
            0 -> {
                val pair = value as Pair<*, *>
                val comment = pair.second as Comment
                val viewModel = this.viewModel
                // Asks for the opposite of the current like state; the local flag and count change
                // later, in LikeResultHandler type 1, and only if this call succeeds.
                val voteSingle = viewModel.commentRepo.updateVote(comment.id, !comment.isLiked())
                val successSingle = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    voteSingle,
                    BookIndexConsumer(LikeResultHandler(comment, viewModel, pair, 1), 27),
                )
                val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
                    successSingle,
                    BookIndexConsumer(LikeResultHandler(comment, viewModel, pair, 0), 28),
                ).subscribe()
                viewModel.disposables.add(disposable)
            }

            1 -> this.viewModel.errorSubject.onNext(value as LoadResult<*>)
            2 -> this.viewModel.loadingSubject.onNext(value as LoadResult<*>)
            3 -> this.viewModel.likeSubject.onNext(value as LoadResult<*>)
            4 -> this.viewModel.dataSubject.onNext(value as Book)
            5 -> {
                val pagination = value as Pagination
                val nextPage = pagination.nextPage
                val observable = when {
                    pagination.total == 0 -> LoadResult(EmptyState, null)
                    // Example: total 50, nextPage -1, cursor 20 and an empty data list give
                    // NoMoreState, while the same page fetched with cursor 0 still counts as
                    // success.
                    nextPage != null && nextPage < 0 && this.viewModel.cursor != 0 && pagination.data.isEmpty() ->
                        LoadResult(NoMoreState, null)
                    else -> LoadResult(SuccessState, pagination)
                }
                return observable
            }

            else -> {
                val value = value as LoadResult<*>
                this.viewModel.stateSubject.onNext(value)
                // A LoadResult with no Pagination, or a null nextPage, resets the cursor to 0. A
                // nextPage of 40 is passed as the cursor of the next loadComments call.
                this.viewModel.cursor = value.data.let { pagination ->
                    (pagination as Pagination?)?.nextPage
                } ?: 0
            }
        }
        return Unit
    }
}
