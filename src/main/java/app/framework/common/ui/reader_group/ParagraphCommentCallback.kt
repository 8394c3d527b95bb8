package app.framework.common.ui.reader_group

import comment.CommentDialogFactory

/**
 * Login-guarded starter that opens the post-comment dialog for one paragraph of the current
 * chapter. [kind] 0 is the only kind: the dialog is shown under "PostCommentDialogFragment-Paragraph".
 */
class ParagraphCommentCallback(
    private val fragment: ReaderGroupFragment,
    private val paragraphIndex: Int,
    private val text: String,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        val bookId = fragment.bookId
        val chapter = fragment.viewModel.currentChapter()
        // Type 3 is a paragraph comment; the paragraph's index and text ride where the chapter
        // comment (ReaderFragmentCallback case 5) passes 0 and null.
        val dialog = CommentDialogFactory.newInstance(
            3, bookId, chapter.chapterId,
            chapter.detail?.chapterCode ?: 0, paragraphIndex, text, 0, 0, 0,
            app.locator.ServiceLocator.getUserId(), "", "reader",
            null, 18400
        )
        dialog.onCommentSuccessListener = ReaderEventListener(fragment, 8)
        dialog.show(fragment.childFragmentManager, "PostCommentDialogFragment-Paragraph")
        return Unit
    }
}
