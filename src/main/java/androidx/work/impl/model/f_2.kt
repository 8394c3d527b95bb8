package androidx.work.impl.model

import android.content.Context
import com.alvozo.app.ui.bookdetail.BookDetailActivity

/**
 * The app's own navigation helper under a short name in a library package (not WorkManager's):
 * E opens a book's detail.
 */
class f_2 {
    companion object {
        /**
         * Opens the detail of bookId, picked from the recommendation recommendId (0 for none).
         * from says where the tap came from; the detail screen does not read it.
         */
        @JvmStatic
        fun E(context: Context, bookId: String, recommendId: Int, @Suppress("UNUSED_PARAMETER") from: Int) {
            BookDetailActivity.start(context, bookId, recommendId)
        }
    }
}
