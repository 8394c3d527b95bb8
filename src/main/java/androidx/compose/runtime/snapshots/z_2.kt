package androidx.compose.runtime.snapshots

import androidx.fragment.app.Fragment
import app.ui.action.ActionInvoker
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.home.tag.TagBookListActivity
import comment.Comment
import functions.TwoArgCallback

/**
 * Small two-argument listeners in one class; kind selects the one that runs, with the fragment it
 * captured as target. Kinds 2 (genre more list) and 22 (tag book list): a book's tag chip opens
 * the books of that tag in its section, as the search page's tags do. Kind 9 (the comment detail
 * dialog's reply click on a reply at position [first]): once logged in, the post-comment dialog
 * answers that reply, as the dialog's own post button answers the comment it holds. The book
 * visibility kinds (17, 24, 28) are not shown by their callers and not written yet.
 */
class z_2(val target: Any?, val kind: Int) : TwoArgCallback {
    override fun invoke(first: Any?, second: Any?): Any {
        when (kind) {
            2, 22 -> TagBookListActivity.start((target as Fragment).requireContext(), first as String, second as String)
            9 -> (target as CommentDetailDialog).let { dialog ->
                dialog.requireLoginThen(ActionInvoker(second as Comment, dialog, false, 1))
            }
            else -> throw IllegalStateException("z_2 kind $kind is not written")
        }
        return Unit
    }
}
