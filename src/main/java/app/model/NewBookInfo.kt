/*
 * Holds a book's new-book status and limit time, with vote and reward counts kept both as exact
 * numbers and as fuzzy text.
 */
package app.model

data class NewBookInfo(
    /**
     * 是否新书
     */
    val isNewBook: Boolean,
    /**
     * 新书期限
     */
    val newBookLimitTime: Long,
    /**
     * 书籍投票数
     */
    val voteNumber: Int,
    /**
     * 模糊投票数
     */
    val fuzzyVoteNumber: String,
    /**
     * 书籍打赏数
     */
    val rewardNum: Int,
    /**
     * 模糊打赏数
     */
    val fuzzyRewardNum: String,
    /**
     * 书籍月票数
     */
    val bookMonthTicket: String
) {
    /**
     * Prints under the name NewBook rather than NewBookInfo, so logged values read NewBook(...);
     * all seven fields appear in declaration order.
     */
    override fun toString(): String {
        return "NewBook(isNewBook=$isNewBook, newBookLimitTime=$newBookLimitTime, voteNumber=$voteNumber, " +
            "fuzzyVoteNumber=$fuzzyVoteNumber, rewardNum=$rewardNum, fuzzyRewardNum=$fuzzyRewardNum, " +
            "bookMonthTicket=$bookMonthTicket)"
    }
}
