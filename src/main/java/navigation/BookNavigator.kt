package navigation

import android.content.Context
import android.content.Intent
import com.alvozo.app.ui.reader.ReaderActivity

/**
 * Opens a book in the reader. The ids go as string extras, as ReaderActivity reads them; source
 * names the screen the book was opened from.
 */
object BookNavigator {

    fun newReaderIntent(
        context: Context,
        bookId: Int,
        chapterId: Int = 0,
        source: String? = null,
        sourcePosition: String? = null,
        skipCoverPage: Boolean = false,
    ): Intent = Intent(context, ReaderActivity::class.java)
        .putExtra("book_id", bookId.toString())
        .putExtra("chapter_id", chapterId.toString())
        .putExtra("source_page", source)
        .putExtra("source_position", sourcePosition)
        .putExtra("skip_cover_page", skipCoverPage)

    fun openReader(
        context: Context,
        bookId: Int,
        chapterId: Int = 0,
        source: String? = null,
        sourcePosition: String? = null,
        skipCoverPage: Boolean = false,
    ) {
        context.startActivity(newReaderIntent(context, bookId, chapterId, source, sourcePosition, skipCoverPage))
    }
}
