package helper

import com.elritix.data.BookShelfRepository
import com.elritix.data.network.model.BookShelfPullDataModel
import io.reactivex.Single

/** The shelf repository's server requests. */
object RepositoryHelper {
    /**
     * The account's shelf on the server from [offset] on (bookshelf.lists, no limit), in the
     * section the preferences hold.
     */
    @JvmStatic
    fun requestBookShelf(shelf: BookShelfRepository, offset: Int): Single<BookShelfPullDataModel> {
        val store = shelf.coreStore
        return store.repository.api.getBookshelfList(offset.toString(), 0, 0, store.cache.getSection().toString())
    }
}
