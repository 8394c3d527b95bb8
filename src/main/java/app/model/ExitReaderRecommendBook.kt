/*
 * One book entry in the list that ExitReaderRecommend holds.
 */
package app.model

/**
 * Only cover may be null; every other field must be present.
 */
data class ExitReaderRecommendBook(
    val bookId: Int,
    val bookName: String,
    val subclassName: String,
    val bookStatus: Int,
    val bookWords: Int,
    val totalPv: String,
    val bookTags: String,
    val sourceTotalPv: Int,
    val chapterContent: String,
    val cover: String?,
    val bookIntro:String
)
