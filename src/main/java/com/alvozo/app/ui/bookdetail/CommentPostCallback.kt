package com.alvozo.app.ui.bookdetail

/**
 * The ends of CommentViewModel.submitComment: the post answer (kind 0) or its failure (kind 1),
 * each on the view model's postResult for the comment dialog.
 */
class CommentPostCallback(private val viewModel: CommentViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any {
        viewModel.postResult.onNext(value ?: Unit)
        return Unit
    }
}
