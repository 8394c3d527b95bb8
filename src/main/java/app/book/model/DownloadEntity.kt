/*
 * Describes one book's download record for a user: book details, a download state, chapter counts,
 * a chapter id and an update time. Every property is a val and all ten feed equals, hashCode and
 * toString, so an instance is a fixed snapshot whose hash can't drift.
 */
package app.book.model

class DownloadEntity(
    val userId: Int,
    val bookId: Int,
    val bookName: String,
    val subClassName: String,
    val cover: ImageEntity?,
    val downloadState: Int,
    val downloadedChapterNum: Int,
    val chapterId: Int,
    val updateTime: Long,
    val downloadingChapterNum: Int,
) {
    /**
     * Progress fields take part, so two records for the same user and book with
     * downloadedChapterNum 3 and 4 are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DownloadEntity) return false

        if (userId != other.userId) return false
        if (bookId != other.bookId) return false
        if (bookName != other.bookName) return false
        if (subClassName != other.subClassName) return false
        if (cover != other.cover) return false
        if (downloadState != other.downloadState) return false
        if (downloadedChapterNum != other.downloadedChapterNum) return false
        if (chapterId != other.chapterId) return false
        if (updateTime != other.updateTime) return false
        if (downloadingChapterNum != other.downloadingChapterNum) return false

        return true
    }

    /**
     * Uses the same 31-fold as the other entities. A null cover adds 0, and updateTime is hashed
     * through Long.hashCode.
     */
    override fun hashCode(): Int {
        var result = userId
        result = 31 * result + bookId
        result = 31 * result + bookName.hashCode()
        result = 31 * result + subClassName.hashCode()
        result = 31 * result + (cover?.hashCode() ?: 0)
        result = 31 * result + downloadState
        result = 31 * result + downloadedChapterNum
        result = 31 * result + chapterId
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + downloadingChapterNum
        return result
    }

    override fun toString(): String {
        return "DownloadEntity(userId=$userId, bookId=$bookId, bookName=$bookName, subClassName=$subClassName, cover=$cover, downloadState=$downloadState, downloadedChapterNum=$downloadedChapterNum, chapterId=$chapterId, updateTime=$updateTime, downloadingChapterNum=$downloadingChapterNum)"
    }
}
