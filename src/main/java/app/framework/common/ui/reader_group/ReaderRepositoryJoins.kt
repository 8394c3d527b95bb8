package app.framework.common.ui.reader_group

import com.elritix.data.CoreStore
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository

// The reader calls the book and account repositories' members by these names.

/** The store the repository is built on. */
val UserBookRepository.store: CoreStore get() = coreStore

/** The book's cached chapter ids, as they change. */
fun UserBookRepository.observeChapterIds(bookId: Int) = getCachedChapterIds(bookId)

/** The book's chapter list (ChapterListCallable case 0, the catalog); a refresh pulls it from the server again. */
fun UserBookRepository.getChapters(bookId: Int, isRefresh: Boolean) = fetchBookChaptersRemote(bookId, isRefresh)

/** The book's details (cached for 30 minutes; a refresh fetches them again), as the reader loads its book. */
fun UserBookRepository.getBook(bookId: Int, isRefresh: Boolean) = fetchBookChapters(bookId, isRefresh)

/** Records a chapter download of a book (its row in the downloads), as the reader's download tasks save it. */
fun UserBookRepository.saveDownload(download: app.model.Download) = download(download)

/** The book's subscription: its bought chapters and whether auto-buy is on. */
fun UserBookRepository.fetchAutoSubscribe(bookId: Int) = getBookSubscription(bookId)

/** The signed-in account, as it changes. */
fun UserRepository.observeAccount() = observeUser()

/** The store's preferences. */
val CoreStore.prefs get() = preferences

/** The store, as the reader's ad-free reward writes its end time there. */
val UserBookRepository.localStore: CoreStore get() = coreStore
