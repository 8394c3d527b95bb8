package comment

/**
 * A comment or reply on a book or a paragraph, as the comment screens show it. The like fields
 * and [pending] change in place while a like request runs; [pageKey] is the reply page it is on.
 */
data class Comment(
    val id: Int = 0,
    val parentId: Int = 0,
    val userId: Int = 0,
    val nickname: String = "",
    val avatar: String = "",
    val userType: Int = 0,
    val vipState: Int = 0,
    val vipType: Int = 0,
    val authorId: Int = 0,
    val authorName: String = "",
    val content: String = "",
    val paragraph: String = "",
    val paragraphIndex: Int = 0,
    val createTime: Long = 0L,
    val replyCount: Int = 0,
    var likeCount: Int = 0,
    var likeStatus: Int = 0,
    val likeDisabled: Boolean = false,
    var pending: Boolean = false,
    var pageKey: Int = 0,
) {
    /** Marked after a reply to it was posted, for the detail list to show it. */
    var selected: Boolean = false

    /** A like status of 1 means the current user likes it. */
    fun isLiked(): Boolean = likeStatus == 1
}
