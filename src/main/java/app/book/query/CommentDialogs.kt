package app.book.query

import androidx.core.os.bundleOf
import com.alvozo.app.ui.bookdetail.CommentEditDialogFragment

/** Opens the book comment dialog (comment text and rating) for a book. */
object CommentDialogs {
    @JvmStatic
    fun newCommentDialog(bookId: Int): CommentEditDialogFragment =
        CommentEditDialogFragment().apply { arguments = bundleOf("book_id" to bookId) }
}
