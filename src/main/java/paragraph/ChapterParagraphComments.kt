package paragraph

import nl.CommentItem

/**
 * A chapter's comments as the reader shows them: how many comments it has, each paragraph's
 * comment count (the reader draws it beside the paragraph), and the comments shown at the
 * chapter's end, the author's replies (type 1) among them.
 */
data class ChapterParagraphComments(
    val total: Int,
    val paragraphs: List<ParagraphCommentCount>,
    val items: List<CommentItem>,
) {
    /** The author's replies among the chapter-end comments. */
    val authorReplies: List<CommentItem>
        get() = items.filter { it.type == 1 }
}

/** One paragraph's comment count, by the paragraph's number in the chapter, and whether the author commented there. */
data class ParagraphCommentCount(val offset: Int, val count: Int, val marked: Boolean) {
    // The same under the names the view model and the page view read: the paragraph (numbered
    // from 1), and whether the author commented on it.
    val paragraphId: Int
        get() = offset
    val paragraphIndex: Int
        get() = offset
    val mine: Boolean
        get() = marked
    val hasAuthorComment: Boolean
        get() = marked
}
