package androidx.compose.foundation.lazy.layout

import app.comment.model.CommentsViewModel
import com.alvozo.app.ui.bookdetail.BookDetailFragment
import com.alvozo.app.ui.comment.CommentFragment
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.alvozo.app.ui.comment.dialog.CommentPostListener
import comment.Comment

/**
 * Told when a reply to [comment] (at [position] in its screen's list) has been posted; each kind
 * loads its screen's comments again so the reply shows: 11 the book detail screen, 12 the book's
 * comment screen, 13 the comment list dialog.
 */
class g0_2 private constructor(
    private val screen: Any,
    private val comment: Comment?,
    private val position: Int,
    private val kind: Int,
) : CommentPostListener {

    constructor(comment: Comment, fragment: BookDetailFragment, position: Int, kind: Int) :
        this(fragment as Any, comment, position, kind)

    constructor(comment: Comment, fragment: CommentFragment, position: Int, kind: Int) :
        this(fragment as Any, comment, position, kind)

    constructor(dialog: CommentListDialog, comment: Comment?, position: Int, kind: Int) :
        this(dialog as Any, comment, position, kind)

    override fun onCommentPosted(targetId: Int, targetType: Int, commentContent: String, commentId: String) {
        when (kind) {
            11 -> (screen as BookDetailFragment).bookViewModel.loadComments()
            12 -> (screen as CommentFragment).let { it.scoreViewModel.refreshComments(it.bookId.toIntOrNull() ?: 0) }
            else -> CommentsViewModel.resetAndLoad((screen as CommentListDialog).viewModel, false)
        }
    }
}
