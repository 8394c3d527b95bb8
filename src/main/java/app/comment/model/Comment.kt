package app.comment.model

/**
 * A comment or reply on a book, chapter or paragraph. likeStatus 1 is liked by the user; pending
 * is set while a like request runs, and pageKey is the page of the reader it was opened from.
 */
data class Comment(
    val id: Int,
    val userId: Int,
    val parentId: Int,
    val nickname: String,
    val avatar: String,
    val content: String,
    val paragraphIndex: Int,
    val paragraph: String,
    val createTime: Long,
    var likeCount: Int,
    var likeStatus: Int,
    val likeDisabled: Boolean,
    val replyCount: Int,
    val authorName: String,
    val userType: Int,
    val vipState: Int,
    val vipType: Int,
) {
    var pending: Boolean = false

    var pageKey: Int = 0

    fun isLiked(): Boolean = likeStatus == 1
}
