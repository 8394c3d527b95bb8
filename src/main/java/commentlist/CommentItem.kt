package commentlist

import comment.Comment

/**
 * The comment the signed-in user just posted, as the comment list shows it at its top before the
 * list is reloaded: posted now, no likes or replies yet; an author's comment carries the author
 * mark (user type 2).
 */
fun CommentItem(
    commentId: String,
    content: String,
    nickname: String,
    avatar: String,
    isAuthor: Boolean,
    userId: Int,
): Comment = Comment(
    id = commentId.toIntOrNull() ?: 0,
    userId = userId,
    nickname = nickname,
    avatar = avatar,
    userType = if (isAuthor) 2 else 0,
    content = content,
    createTime = System.currentTimeMillis() / 1000L,
)
