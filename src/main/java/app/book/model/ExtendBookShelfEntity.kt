/*
 * Wraps a BookShelfEntity with the reader's last position in the book, a nullable chapter title,
 * the read time, and the favourite, auto-subscribe and favourite-time values. equals, hashCode and
 * toString cover all nine values and reach into the shelf object. Changing any var of the wrapped
 * BookShelfEntity therefore also changes this wrapper's equality and hash.
 */
package app.book.model

class ExtendBookShelfEntity(
    val bookShelf: BookShelfEntity,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String?,
    val readTime: Long,
    val favorite: Boolean,
    val autoSubscribe: Boolean,
    val favTime: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExtendBookShelfEntity) return false

        if (bookShelf != other.bookShelf) return false
        if (chapterId != other.chapterId) return false
        if (chapterPosition != other.chapterPosition) return false
        if (indexPosition != other.indexPosition) return false
        // chapterTitle may be null. Two nulls are equal, and null against any string is not.
        if (chapterTitle != other.chapterTitle) return false
        if (readTime != other.readTime) return false
        if (favorite != other.favorite) return false
        if (autoSubscribe != other.autoSubscribe) return false
        if (favTime != other.favTime) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bookShelf.hashCode()
        result = 31 * result + chapterId
        result = 31 * result + chapterPosition
        result = 31 * result + indexPosition
        // A null chapterTitle contributes 0, in step with equals.
        result = 31 * result + (chapterTitle?.hashCode() ?: 0)
        result = 31 * result + readTime.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + autoSubscribe.hashCode()
        result = 31 * result + favTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExtendBookShelfEntity(bookShelf=$bookShelf, chapterId=$chapterId, chapterPosition=$chapterPosition, indexPosition=$indexPosition, chapterTitle=$chapterTitle, readTime=$readTime, favorite=$favorite, autoSubscribe=$autoSubscribe, favTime=$favTime)"
    }
}
