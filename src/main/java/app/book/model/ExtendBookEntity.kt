/*
 * Pairs a BookEntity with one user's reading details: the point where reading stopped (chapter,
 * positions, title, time), favourite and auto-subscribe flags, a give flag, badge text and colour,
 * and the first chapter id. All fifteen constructor values are immutable and take part in equals,
 * hashCode and toString, including the wrapped book. The results therefore also depend on how
 * BookEntity defines its own equality, hash and text.
 */
package app.book.model

class ExtendBookEntity(
    val book: BookEntity,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long,
    val isGive: Int,
    val uid: Int,
    val badgeText: String,
    val badgeColor: String,
    //书的首章ID
    val firstChapterId: Int,
) {
    /** The wrapped book, as the shelf mappers read it. */
    val bookEntity: BookEntity get() = book

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendBookEntity) return false

        // Delegates to BookEntity.equals. bookId is checked separately as well, so it must match
        // along with the book object.
        if (book != other.book) return false
        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (chapterPosition != other.chapterPosition) return false
        if (indexPosition != other.indexPosition) return false
        if (chapterTitle != other.chapterTitle) return false
        if (readTime != other.readTime) return false
        if (favorite != other.favorite) return false
        if (autoSubscribe != other.autoSubscribe) return false
        if (favTime != other.favTime) return false
        if (isGive != other.isGive) return false
        if (uid != other.uid) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (firstChapterId != other.firstChapterId) return false

        return true
    }

    /**
     * Starts from book.hashCode() and folds in the other fourteen values with the multiply-by-31
     * step.
     */
    override fun hashCode(): Int {
        var result = book.hashCode()
        result = 31 * result + bookId
        result = 31 * result + chapterId
        result = 31 * result + chapterPosition
        result = 31 * result + indexPosition
        result = 31 * result + chapterTitle.hashCode()
        result = 31 * result + readTime.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false, so flipping favorite alone
        // changes the hash.
        result = 31 * result + favorite.hashCode()
        result = 31 * result + autoSubscribe.hashCode()
        result = 31 * result + favTime.hashCode()
        result = 31 * result + isGive
        result = 31 * result + uid
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        // For an Int, hashCode() is the value itself, so this matches the plain additions used for
        // the other Int fields.
        result = 31 * result + firstChapterId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtendBookEntity(book=$book, bookId=$bookId, chapterId=$chapterId, chapterPosition=$chapterPosition, indexPosition=$indexPosition, chapterTitle=$chapterTitle, readTime=$readTime, favorite=$favorite, autoSubscribe=$autoSubscribe, favTime=$favTime, isGive=$isGive, uid=$uid, badgeText=$badgeText, badgeColor=$badgeColor, firstChapterId=$firstChapterId)"
    }
}
