package comment

import android.os.Bundle
import com.alvozo.app.ui.comment.dialog.CommentDialogFragment

/**
 * Builds the post-comment dialog ([CommentDialogFragment]) in each form its openers call: the
 * reader's chapter and paragraph comments, replies from the comment list, detail and book detail
 * screens, and the book detail's new comment. Every form fills the same arguments the dialog reads;
 * the last Int some openers pass ([defaultsMask]) is Kotlin's default-argument mask and picks
 * nothing here, because every value is given.
 */
object CommentDialogFactory {

    private fun build(
        type: Int,
        bookId: Int,
        chapterId: Int = 0,
        chapterCode: Int = 0,
        paragraphIndex: Int = 0,
        paragraphText: String? = null,
        replyId: Int = 0,
        replyToUserId: Int = 0,
        parentId: Int = 0,
        pageSource: String? = null,
        isNightMode: Boolean = false,
    ): CommentDialogFragment = CommentDialogFragment().apply {
        arguments = Bundle().apply {
            putInt("commentType", type)
            putInt("bookId", bookId)
            putInt("chapterId", chapterId)
            putInt("chapterCode", chapterCode)
            putInt("paragraphIndex", paragraphIndex)
            putInt("startOffset", paragraphIndex)
            putString("paragraphText", paragraphText ?: "")
            putInt("replyId", replyId)
            putInt("replyToUserId", replyToUserId)
            putInt("parentId", parentId)
            putString("pageSource", pageSource ?: "")
            putBoolean("readerMode", pageSource == "reader")
            putBoolean("isNightMode", isNightMode)
        }
    }

    /** The reader's chapter (type 2) and paragraph (type 3) comment. */
    @JvmStatic
    fun newInstance(
        type: Int, bookId: Int, chapterId: Int, chapterCode: Int, paragraphIndex: Int,
        paragraphText: String?, replyId: Int, replyToUserId: Int, parentId: Int,
        userId: Int, replyToName: String, pageSource: String, tag: Any?, defaultsMask: Int,
    ): CommentDialogFragment = build(
        type, bookId, chapterId, chapterCode, paragraphIndex, paragraphText,
        replyId, replyToUserId, parentId, pageSource
    ).also { it.requireArguments().putString("replyToName", replyToName) }

    /**
     * The comment list dialog's new comment on its chapter or paragraph ([source] the paragraph's
     * text), or its reply (type 4) to one comment ([level]); [pageIndex] is the book, [pageCount]
     * the chapter's code and [offset] the paragraph's index.
     */
    @JvmStatic
    fun newInstance(
        commentType: Int, pageIndex: Int, pageCount: Int, chapterId: Int, offset: Int,
        replyContent: String?, replyCount: Int, vipLevel: Int, level: Int,
        isNightMode: Boolean, source: String?, fromPage: String?, word_count: Int?,
    ): CommentDialogFragment = build(
        commentType, pageIndex, chapterId, pageCount, offset, replyContent ?: source,
        replyId = level, pageSource = fromPage, isNightMode = isNightMode
    )

    /** A reply (type 4) from the book's comment screen. */
    @JvmStatic
    fun newInstance(
        type: Int, bookId: Int, replyToUserId: Int = 0, parentId: Int = 0, replyToId: Int = 0,
        entrance: String? = null,
    ): CommentDialogFragment = build(
        type, bookId, replyId = replyToId, replyToUserId = replyToUserId, parentId = parentId,
        pageSource = entrance
    )

    /** A new comment on the book (type 1). */
    @JvmStatic
    fun newInstance(bookId: Int): CommentDialogFragment = build(1, bookId, pageSource = "comment_all")

    /** A reply (type 4) from the comment detail dialog to one comment of a paragraph. */
    @JvmStatic
    fun create(
        type: Int, paragraphText: String?, pageSource: String?, bookId: Int, chapterId: Int,
        replyContent: String?, commentId: Int, commentParagraphIndex: Int, paragraphIndex: Int,
        isNightMode: Boolean, tag: Any?, viewModelFactory: Any?, label: String?, defaultsMask: Int,
    ): CommentDialogFragment = build(
        type, bookId, chapterId, 0, if (commentParagraphIndex != 0) commentParagraphIndex else paragraphIndex,
        paragraphText, replyId = commentId, pageSource = label ?: pageSource, isNightMode = isNightMode
    )

    /** A reply (type 4) from the book detail screen. */
    @JvmStatic
    fun create(
        type: Int, bookId: Int, chapterId: Int, replyObjectUserId: Int = 0, paragraphIndex: Int = 0,
        commentId: Int = 0, isEdit: Boolean = false, analyticsArg: String? = null,
    ): CommentDialogFragment = build(
        type, bookId, chapterId, 0, paragraphIndex, replyId = commentId,
        replyToUserId = replyObjectUserId, pageSource = analyticsArg
    )
}
