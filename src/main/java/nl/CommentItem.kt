package nl

/** A comment shown at a chapter's end: who wrote it (avatar url, nickname), its text and time; type 1 is the author's reply. */
data class CommentItem(
    val type: Int,
    val avatar: String,
    val nickname: String,
    val content: String,
    val replyTime: Long,
)

/** The author's reply among a chapter's comments. */
typealias AuthorReply = CommentItem

/** A chapter's comments, under the name the reader fragment gives them. */
typealias ChapterComments = paragraph.ChapterParagraphComments

/** The chapter-end comments, under the name the comment loader's dispatch casts to. */
typealias PaginationResponseModel = paragraph.ChapterParagraphComments
