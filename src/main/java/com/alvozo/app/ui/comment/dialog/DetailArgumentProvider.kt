package com.alvozo.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.comment.model.CommentRequest
import app.comment.model.CommentsViewModel
import app.comment.model.CommentsViewModelFactory
import comment.Comment

/**
 * The lazy values of CommentDetailDialog, one a kind: its arguments (as newCommentDialog puts
 * them, 0 when absent), the request of the comment's replies (1), their view model (2) and its
 * factory (11), and the list of replies shown (9).
 */
class DetailArgumentProvider(private val dialog: CommentDetailDialog, private val kind: Int) : () -> Any {
    override fun invoke(): Any {
        val args = dialog.arguments
        return when (kind) {
            0 -> args?.getInt("chapter_code", 0) ?: 0
            // The request's parameters go in the order bookId, type, listType, chapterId,
            // indexOfParagraph, commentId.
            1 -> CommentRequest(
                (dialog.bookId as Number).toInt(),
                (dialog.commentType as Number).toInt(),
                2,
                (dialog.chapterId as Number).toInt(),
                (dialog.pageIndex as Number).toInt(),
                args?.getInt("comment_id", 0) ?: 0
            )
            2 -> ViewModelProvider(
                dialog.viewModelStore,
                dialog.viewModelFactory as CommentsViewModelFactory,
                dialog.defaultViewModelCreationExtras
            )[CommentsViewModel::class.java]
            3 -> args?.getBoolean("isAuthor", false) ?: false
            4 -> args?.getInt("type", 0) ?: 0
            5 -> args?.getString("paragraph_content") ?: ""
            6 -> args?.getString("source_page") ?: ""
            7 -> args?.getInt("book_id", 0) ?: 0
            8 -> args?.getInt("chapter_id", 0) ?: 0
            9 -> ArrayList<Comment>()
            10 -> args?.getBoolean("night_mode", false) ?: false
            // true: the view model pages through the replies of the request's comment.
            11 -> CommentsViewModelFactory(dialog.bookDetailArgs as CommentRequest, true)
            12 -> args?.getInt("index_of_paragraph", 0) ?: 0
            else -> args?.getBoolean("background_alpha", false) ?: false
        }
    }
}
