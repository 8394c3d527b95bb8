package helper

import app.model.Book
import com.elritix.data.BookShelfRepository
import com.facebook.appevents.M
import io.reactivex.Single

object ContextHelper {
    /** The book bookId as the server shows it (v1/book.show), for the detail screen. */
    @JvmStatic
    fun fetchShelfBook(shelf: BookShelfRepository, bookId: Int): Single<Book> =
        shelf.coreStore.remote.api.getBookDetail(bookId).map { it.M() }
}
