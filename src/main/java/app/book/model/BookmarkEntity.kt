/*
 * Records a bookmark: the book, the chapter and positions in it, the chapter title, a note, and
 * the creating user and time. Equality, hashing and text output use only the eight immutable
 * constructor values, so the hash stays stable while pageIndex and id change.
 */
package app.book.model

class BookmarkEntity(
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val markDesc: String,
    val createTime: Long,
    val userId: Int
) {
    /**
     * 页码，不参与equals和hashCode
     */
    var pageIndex: Int = 0

    /** The row id the table assigns; like pageIndex, not part of equals and hashCode. */
    var id: Int? = null

    /**
     * Two bookmarks that differ only in id or pageIndex are equal here, so a HashSet keeps just
     * one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookmarkEntity) return false

        if (bookId != other.bookId) return false
        if (chapterId != other.chapterId) return false
        if (chapterPosition != other.chapterPosition) return false
        if (indexPosition != other.indexPosition) return false
        if (chapterTitle != other.chapterTitle) return false
        if (markDesc != other.markDesc) return false
        if (createTime != other.createTime) return false
        if (userId != other.userId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = bookId
        result = 31 * result + chapterId
        result = 31 * result + chapterPosition
        result = 31 * result + indexPosition
        result = 31 * result + chapterTitle.hashCode()
        result = 31 * result + markDesc.hashCode()
        result = 31 * result + createTime.hashCode()
        result = 31 * result + userId
        return result
    }

    /**
     * Neither id nor pageIndex appears in this output.
     */
    override fun toString(): String {
        return "BookmarkEntity(bookId=$bookId, chapterId=$chapterId, chapterPosition=$chapterPosition, indexPosition=$indexPosition, chapterTitle=$chapterTitle, markDesc=$markDesc, createTime=$createTime, userId=$userId)"
    }
}
