/*
 * Runs one deferred reader action chosen by kind. Kind 0 opens a comment-posting dialog for the
 * current chapter. Kind 1 pushes a (bookId, comment) request to a comment detail dialog's view
 * model. Kind 2 forwards a recommended-book click to EndController. owner and param are cast to
 * the types each kind expects, so mismatched arguments fail with ClassCastException; unknown kinds
 * throw IllegalStateException.
 */
package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.PostCommentDialogFragment
import com.alvozo.app.ui.reader.end.EndController
import comment.Comment
import app.model.EndPageBook

// kind selects which of the bundled actions runs.
class ReaderActionTask private constructor(private val kind: Int, private val bookId: Int, private val owner: Any?, private val param: Any?) : functions.ZeroArgFunction {

    /**
     * Both public constructors pass kind through unchanged and differ only in argument order and
     * owner type.
     */
    constructor(owner: Any?, param: Any?, bookId: Int, kind: Int): this(kind, bookId, owner, param)

    constructor(owner: Fragment, bookId: Int, param: Any?, kind: Int) : this(kind, bookId, owner, param)

    /** Kind 2's click, for [book] in place of param (each recommend item hands back its own book). */
    fun onBookClicked(book: EndPageBook): Any? = EndController.onRecommendClick(owner as EndController, book, bookId)

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = owner as ReaderGroupFragment
                val text = param as String
                // context holds the fragment's bookId and book holds the current chapter id; this
                // task's own bookId is passed separately.
                val context = fragment.bookId
                val book = fragment.readerViewModel.currentChapter.chapterId
                // Stays 0 when the current chapter has no detail.
                var chapterNo = 0
                val item = fragment.readerViewModel.currentChapter.chapterDetail
                if (item != null) {
                    chapterNo = item.chapterCode
                }
                val loggedIn = fragment.accountViewModel.repository.account.isLoggedIn()
                // The passed text is trimmed before it becomes the comment body.
                val newInstance = PostCommentDialogFragment.create(5, context, book, chapterNo, bookId, null, 0, 0, 0, loggedIn, body = text.trim(), source = "reader")
                // The success listener is attached before show, so it is in place before the
                // dialog is shown.
                newInstance.onCommentSuccessListener = ReaderEventListener(fragment, 7)
                newInstance.show(fragment.childFragmentManager, "PostCommentDialogFragment")
                return Unit
            }
            1 -> {
                val dialog = owner as CommentDetailDialog
                val comment = param as Comment
                dialog.viewModel.requestSubject.onNext(Pair(bookId, comment))
                return Unit
            }
            2 -> {
                return EndController.onRecommendClick(owner as EndController, param as EndPageBook, bookId)
            }
            // Kinds 3 and 4 (kotlin.text and kotlinx.serialization internals) are in
            // ReaderActionTaskInternals.kt: nothing in the app builds them.
            else -> throw IllegalStateException("ReaderActionTask kind $kind")
        }
    }
}
