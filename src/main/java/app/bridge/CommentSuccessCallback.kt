package app.bridge

import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.comment.dialog.CommentSubmitListener

/** The book detail's comment dialog listener: a posted comment reloads the detail's comments. */
class CommentSuccessCallback(val fragment: BookDetailFragment) : CommentSubmitListener {
    override fun onCommentPosted(targetId: Int, targetType: Int, commentContent: String, commentId: String) {
        fragment.bookViewModel.loadComments()
    }
}
