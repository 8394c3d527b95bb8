package app.download

/** Told by the reader's menu when the reader opens a chapter's comments. */
interface ReaderGroupCallback {
    fun onChapterCommentClick(chapterId: Int)
}
