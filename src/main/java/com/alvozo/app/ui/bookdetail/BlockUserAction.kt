/*
 * Blocks blockUserId when invoked, from the screen that type names: 0 a BookDetailFragment, 1 a
 * CommentFragment, 2 a CommentDetailDialog, any other value a CommentDetailDialogFragment. For 0
 * and 1 the Rx chain is built here: the repository call, then a ResultTripleMapper that wraps the
 * result with maxBlockNumber and totalDay, then an error fallback, then a result handler. The
 * other two pass the same three values to their view model's blockUser.
 */
package com.alvozo.app.ui.bookdetail

import androidx.fragment.app.Fragment

import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.CommentResultHandler
import com.alvozo.app.ui.comment.dialog.CommentDetailDialogFragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog

class BlockUserAction(
    private val fragment: Fragment,
    private val maxBlockNumber: Int,
    private val totalDay: Int,
    private val blockUserId: String,
    private val type: Int
) : () -> Unit {

    override fun invoke() {
        when (type) {
            0 -> {
                // The cast throws ClassCastException unless fragment really is the type this
                // branch expects, and the same holds in every branch.
                val viewModel = (fragment as BookDetailFragment).bookActionsPresenter
                val mapper = ResultTripleMapper(maxBlockNumber, totalDay, 1)
                val handler = ViewModelResultHandler(viewModel, 0)
                // onErrorReturn turns a failure into a value, so doOnSuccess and the handler also
                // run when the request fails.
                val disposable = viewModel.repo.blockUser(blockUserId)
                    .map { mapper.invoke(it) }
                    .onErrorReturn(com.google.firebase.remoteconfig.e_2(16))
                    .doOnSuccess { handler.invoke(it) }
                    .subscribe()
                // The subscription is added to the presenter's disposables, so disposing that
                // container ends a request still in flight.
                viewModel.disposables.add(disposable)
            }

            1 -> {
                val viewModel = (fragment as CommentFragment).viewModel
                val mapper = ResultTripleMapper(maxBlockNumber, totalDay, 3)
                val handler = CommentResultHandler(viewModel, 3)
                val disposable = viewModel.repo.blockUser(blockUserId)
                    .map { mapper.invoke(it) }
                    .onErrorReturn(com.google.firebase.remoteconfig.e_2(21))
                    .doOnSuccess { handler.invoke(it) }
                    .subscribe()
                viewModel.disposables.add(disposable)
            }

            2 -> {
                (fragment as CommentDetailDialog).viewModel.blockUser(
                    maxBlockNumber,
                    totalDay,
                    blockUserId
                )
            }

            else -> {
                (fragment as CommentDetailDialogFragment).viewModel.blockUser(
                    maxBlockNumber,
                    totalDay,
                    blockUserId
                )
            }
        }
    }
}
