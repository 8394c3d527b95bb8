/*
 * Carries one bookshelf entry: ids, status and chapter counts, the latest chapter, display
 * strings, a nullable cover, folder and sort values, and two state flags. equals, hashCode and
 * toString walk the same 24 constructor properties in the same order, so two instances are equal
 * when every property matches, and their hashes then agree. Most properties are var, so an
 * instance held in a HashSet or used as a HashMap key must not be changed there, or it can no
 * longer be found.
 */
package app.book.model

class BookShelfEntity(
    var userId: Int = 0,
    var sectionId: Int = 0,//书架参数
    var bookStatus: Int = 0,
    var bookUpdate: Long = 0,
    var bookChapters: Int = 0,
    var lastChapterId: Int = 0,//书架_最新章节ID
    var lastChapterTitle: String = "",//书架_最新章节title
    var isGive: Int = 0,
    var bookId: Int = 0,
    var bookName: String = "",
    var subClassName: String = "",
    var cover: ImageEntity? = null,
    var badgeText: String = "",
    var badgeColor: String = "",
    var tId: String = "",
    var folderName: String = "",
    var orderFile: Float = 0f,
    var order: Float = 0f,
    var top: Int = 0,
    var createTime: Long = 0,
    var bookUpdateState: Boolean = false,//书更新的状态，未更新 false，更新 true
    var bookChecked: Int = 0, //是否选中
    val totalPv: String = "", //总浏览量
    val sourceTotalPv: Int = 0,
) {
    /**
     * Compares field by field and returns false at the first mismatch. cover goes through
     * ImageEntity.equals, so two distinct cover objects with the same vert and horz strings count
     * as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BookShelfEntity) return false

        if (userId != other.userId) return false
        if (sectionId != other.sectionId) return false
        if (bookStatus != other.bookStatus) return false
        if (bookUpdate != other.bookUpdate) return false
        if (bookChapters != other.bookChapters) return false
        if (lastChapterId != other.lastChapterId) return false
        if (lastChapterTitle != other.lastChapterTitle) return false
        if (isGive != other.isGive) return false
        if (bookId != other.bookId) return false
        if (bookName != other.bookName) return false
        if (subClassName != other.subClassName) return false
        if (cover != other.cover) return false
        if (badgeText != other.badgeText) return false
        if (badgeColor != other.badgeColor) return false
        if (tId != other.tId) return false
        if (folderName != other.folderName) return false
        // compareTo, not !=, keeps equality in step with Float.hashCode: NaN equals NaN, while 0f
        // and -0f are unequal and also hash differently.
        if (orderFile.compareTo(other.orderFile) != 0) return false
        if (order.compareTo(other.order) != 0) return false
        if (top != other.top) return false
        if (createTime != other.createTime) return false
        if (bookUpdateState != other.bookUpdateState) return false
        if (bookChecked != other.bookChecked) return false
        if (totalPv != other.totalPv) return false
        if (sourceTotalPv != other.sourceTotalPv) return false

        return true
    }

    /**
     * Folds each property into result with the multiply-by-31 step, and Int overflow simply wraps.
     * For example, userId 1 and sectionId 2 give 31 * 1 + 2 = 33 before bookStatus is added.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + sectionId
        result = 31 * result + bookStatus
        // Long.hashCode XORs the high and low 32 bits, so a bookUpdate of 1L shl 32 contributes 1.
        result = 31 * result + bookUpdate.hashCode()
        result = 31 * result + bookChapters
        result = 31 * result + lastChapterId
        result = 31 * result + lastChapterTitle.hashCode()
        result = 31 * result + isGive
        result = 31 * result + bookId
        result = 31 * result + bookName.hashCode()
        result = 31 * result + subClassName.hashCode()
        // A null cover adds 0, which matches equals, where two null covers are equal.
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + badgeText.hashCode()
        result = 31 * result + badgeColor.hashCode()
        result = 31 * result + tId.hashCode()
        result = 31 * result + folderName.hashCode()
        result = 31 * result + orderFile.hashCode()
        result = 31 * result + order.hashCode()
        result = 31 * result + top
        result = 31 * result + createTime.hashCode()
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = 31 * result + bookUpdateState.hashCode()
        result = 31 * result + bookChecked.hashCode()
        result = 31 * result + totalPv.hashCode()
        result = 31 * result + sourceTotalPv
        return result
    }

    override
    fun toString(): String {
        return "BookShelfEntity(userId=$userId, sectionId=$sectionId, bookStatus=$bookStatus, bookUpdate=$bookUpdate, bookChapters=$bookChapters, lastChapterId=$lastChapterId, lastChapterTitle=$lastChapterTitle, isGive=$isGive, bookId=$bookId, bookName=$bookName, subClassName=$subClassName, cover=$cover, badgeText=$badgeText, badgeColor=$badgeColor, tId=$tId, folderName=$folderName, orderFile=$orderFile, order=$order, top=$top, createTime=$createTime, bookUpdateState=$bookUpdateState, bookChecked=$bookChecked, totalPv=$totalPv, sourceTotalPv=$sourceTotalPv)"
    }

}
