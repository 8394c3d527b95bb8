package recommendation

import com.elritix.domain.bookset.model.BookSetEndRecommendList
import com.elritix.domain.bookset.model.BookSetOtherBook
import com.elritix.domain.model.Image

/**
 * The books recommended on a book's detail page ("readers of this book also read"), under the
 * recommendation's id. The detail page's list comes from the similar books request, which gives
 * no recommendation id, so it counts as 0.
 */
class BookCounter(val id: Int, val books: List<BookUpdate>) {

    constructor(list: BookSetEndRecommendList) : this(0, list.list.map(::BookUpdate))

    /** The id under the name the detail's sensor data reads it. */
    val recommendId: Int get() = id
}

/** One recommended book as its card shows it. */
class BookUpdate(
    val id: Int,
    val name: String,
    val cover: Image?,
    val category: String,
    val addText: String,
    val score: Float,
    val totalPv: String,
    val traceId: String,
) {
    constructor(book: BookSetOtherBook) : this(
        book.id, book.name, book.cover, book.className, book.badgeText, book.score,
        book.readNum.toString(), ""
    )
}
