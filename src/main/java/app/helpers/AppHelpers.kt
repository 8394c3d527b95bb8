package app.helpers

import android.os.Bundle
import com.alvozo.app.ui.web.ExternalWebFragment
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog

/**
 * The app's comment and web page factories. The library callbacks that sat in this class
 * (Facebook share and error classification, media3, Glide, ZXing, RxJava internals) are in
 * AppHelpersInternals.kt, out of the build: nothing in the app calls them.
 */
class AppHelpers(
    val kind: Int
) {
    companion object {

        /**
         * Creates a CommentDetailDialog whose arguments carry the given fields.
         */
        @JvmStatic
        fun newCommentDialog(
            type: Int,
            bookId: Int,
            commentId: Int,
            chapterId: Int,
            chapterCode: Int,
            paragraphIndex: Int,
            isAuthor: Boolean,
            recommend_book: Boolean,
            paragraphContent: String,
            sourcePage: String?,
            backgroundTranslucent: Boolean
        ): CommentDetailDialog {
            return CommentDetailDialog().apply {
                arguments = android.os.Bundle().apply {
                    putInt("type", type)
                    putInt("book_id", bookId)
                    putInt("chapter_id", chapterId)
                    putInt("chapter_code", chapterCode)
                    putInt("index_of_paragraph", paragraphIndex)
                    putBoolean("night_mode", recommend_book)
                    putBoolean("isAuthor", isAuthor)
                    putInt("comment_id", commentId)
                    putString("paragraph_content", paragraphContent)
                    putString("source_page", sourcePage)
                    putBoolean("background_alpha", backgroundTranslucent)
                }
            }
        }

        @JvmStatic
        fun newSimpleCommentDialog(bookId: Int, commentId: Int, sourcePage: String?, isAuthor: Boolean): CommentDetailDialog {
            return newCommentDialog(1, bookId, commentId, 0, 0, 0, isAuthor, false, "", sourcePage, false)
        }

        /**
         * Creates a new instance of ExternalWebFragment with the given URL and sourceBookId.
         */
        @JvmStatic
        fun newExternalWebFragment(url: String, sourceBookId: String = "0", showTitle: Boolean, fromFeedBack: Boolean = false): ExternalWebFragment {
            return ExternalWebFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putBoolean("show_title_bar", showTitle)
                    putBoolean("from_feed_back", fromFeedBack)
                    putString("source_book_id", sourceBookId)
                }
            }
        }

        /**
         * newExternalWebFragment in the form its callers use, defaults taken by mask (the
         * sourceBookId "0" when none is given, fromFeedBack false).
         */
        @JvmStatic
        fun newExternalWebFragment(mask: Int, url: String, sourceBookId: String?, showTitle: Boolean): ExternalWebFragment =
            newExternalWebFragment(url, sourceBookId ?: "0", showTitle)

        @JvmField
        var sInstance: AppHelpers? = null
    }

    override fun toString(): String {
        if (kind != 1) {
            return super.toString()
        }
        return "CompositionErrorContext"
    }

}
