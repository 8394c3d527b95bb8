package model

import comment.Comment

/** A comment in the comment detail list (the app's Comment), as the reply callback builds it. */
typealias CommentItem = Comment

/**
 * A reply just posted to the detail's root comment by the signed-in user: userType 2 marks the
 * book's author ([authorFlag]), as the comment list shows it.
 */
fun CommentItem(id: String, content: String, nickname: String, avatar: String, authorFlag: Any?, userId: Int) =
    Comment(id = id.toIntOrNull() ?: 0, userId = userId, nickname = nickname, avatar = avatar,
        userType = if (authorFlag == true) 2 else 0, content = content, createTime = System.currentTimeMillis() / 1000)

/** A reply just posted to another reply: its parent is the replied comment ([replyTarget]). */
fun CommentItem(id: String, content: String, userId: Int, nickname: String, avatar: String, authorFlag: Any?, replyTarget: Int) =
    Comment(id = id.toIntOrNull() ?: 0, parentId = replyTarget, userId = userId, nickname = nickname, avatar = avatar,
        userType = if (authorFlag == true) 2 else 0, content = content, createTime = System.currentTimeMillis() / 1000)

/** The id a reply to this comment names as its parent. */
val Comment.replyTarget: Int get() = id
