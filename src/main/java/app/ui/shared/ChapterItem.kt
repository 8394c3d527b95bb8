package app.ui.shared

/**
 * A chapter of the book's text as the reader view holds it: its id and the comments shown at its
 * end.
 */
abstract class ChapterItem(val chapterId: Int) : ResultProvider() {
    var comments: paragraph.ChapterParagraphComments? = null

    /** True when no comment of the chapter is an author's reply. */
    var noAuthorReply: Boolean = true

    fun itemChapterId(): Int = chapterId
}
