package locator

import app.dispatch3.Dispatcher
import app.locator.ServiceLocator
import com.elritix.data.BookShelfRepository
import com.elritix.data.CoreStore
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository

/**
 * The repositories and account values the reader's view model reads, under the names it gives
 * them. Each hands on to ServiceLocator, which builds them on the app's one store.
 */
object RepositoryLocator {
    val store: CoreStore get() = ServiceLocator.store

    fun bookRepository(): UserBookRepository = ServiceLocator.getBookmarkStore()

    fun dataRepository(): UserBookRepository = ServiceLocator.getBookmarkStore()

    /** Read for its store: the reader's ad-free end time kept in the store's preferences. */
    fun readerAdRepository(): UserBookRepository = ServiceLocator.getBookmarkStore()

    /** Read for its store's remote api: the book's ad-free time. */
    fun adFreeTimeRepository(): UserBookRepository = ServiceLocator.getBookmarkStore()

    fun accountRepository(): UserRepository = ServiceLocator.getAccountStore()

    fun libraryRepository(): BookShelfRepository = ServiceLocator.bookShelfRepository

    fun commentRepository(): Dispatcher = ServiceLocator.getCommentRepository()

    fun userId(): Int = ServiceLocator.userId()

    fun serverTimeOffset(): Long = ServiceLocator.getServerTimeOffset()

    /** The store's section, as a number in text. */
    fun channel(): String = ServiceLocator.getStoreUserId()

    /**
     * Whether a chapter's download list may be fetched. Nothing in the app turns it off, so the
     * chapter's own conditions decide.
     */
    fun isChapterDownloadEnabled(): Boolean = true
}
