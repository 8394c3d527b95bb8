package bookset

import app.bookset.api.BookSetApi
import com.elritix.data.CoreStore
import com.elritix.domain.bookset.model.BookSetEndRecommendList
import io.reactivex.Single
import mapper.ResponseMapper

/**
 * The book-set requests of the detail screen, made through BookSetApi on the store's client.
 */
class BookSetRepository(val coreStore: CoreStore) {

    val api: BookSetApi by lazy { coreStore.remote.client.createService(BookSetApi::class.java) }

    /** The books read by those who read bookId ("看了还看"), limit of them, as the detail shows them. */
    fun getSimilarHotBooks(bookId: Int, limit: Int): Single<BookSetEndRecommendList> =
        api.getSimilarHotBooks(bookId, limit).map { ResponseMapper(3).invoke(it) as BookSetEndRecommendList }
}
