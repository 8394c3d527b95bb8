package comment

/** A chapter's comments as the reader caches them (ChapterResultMapper branch 1). */
typealias CommentPage = paragraph.ChapterParagraphComments
