/*
 * Holds a book's score, its comment count and one user's score breakdown.
 */
package app.model

data class BookDetailScoreInfo(
    /**
     * 用户评分明细
     */
    val scoreBean: Score,
    /**
     * 书籍评分
     */
    val bookScore: Float,

    /**
     * 书籍评论数量
     */
    val commentNum: Int
)
