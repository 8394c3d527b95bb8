package app.book.model

/**
 * A row of the book table: a book's details as last fetched, with its cover kept as the vert/horz
 * columns. chapterUpdateTime is the server's time of the newest chapter; chapterLatestUpdate is
 * the one the reader has seen, and bookUpdateState is set while they differ. Times are in
 * seconds.
 */
data class BookEntity(
    val bookId: Int,
    val name: String,
    val chapterCount: Int,
    val authorName: String,
    val authorId: Int,
    val cover: ImageEntity?,
    val caption: String,
    val shortCaption: String,
    val category: String,
    val subcategory: String,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val chapterUpdateTime: Long,
    val voteNumber: Int,
    val readNumber: Int,
    val status: Int,
    val label: String,
    val tags: String,
    val wordCount: Int,
    val sectionId: Int,
    val entireSubscribe: Boolean,
    val bookUpdateTime: Long,
    val chapterLatestUpdate: Long,
    val evaluation: String,
    val bookUpdateState: Boolean,
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String,
    val totalPv: String,
    val vipBookLabel: Int,
    val bookVip: Int,
    val isVipPreempt: Int,
    val isShortStory: Boolean,
) {
    /*
     * The same columns under the names the shelf store's upsert reads them by: the server's
     * chapter update time, the last chapter, the chapter count, the update flag, the time the row
     * was written and the chapter update the reader has seen.
     */
    val lastUpdate: Long get() = chapterUpdateTime
    val lastChapter: Int get() = lastChapterId
    val chapterNum: Int get() = chapterCount
    val isUpdated: Boolean get() = bookUpdateState
    val lastUpdateTimestamp: Long get() = bookUpdateTime
    val lastReadTimestamp: Long get() = chapterLatestUpdate

    /** When the row was written (seconds) and whether the server has newer chapters, as the book loader reads them. */
    @JvmField
    val cachedAt: Long = bookUpdateTime

    @JvmField
    val outdated: Boolean = bookUpdateState

    /** copy under those names. */
    fun copy(
        lastUpdateTimestamp: Long = bookUpdateTime,
        lastReadTimestamp: Long = chapterLatestUpdate,
        isUpdated: Boolean = bookUpdateState,
    ): BookEntity = copy(bookUpdateTime = lastUpdateTimestamp, chapterLatestUpdate = lastReadTimestamp, bookUpdateState = isUpdated)
}
