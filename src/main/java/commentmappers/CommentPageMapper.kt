package commentmappers

import app.model.Pagination
import com.bumptech.glide.c
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import comment.Comment

/**
 * One page of comments from the comment API (the full list, kind 1, and the list by order, kind 3)
 * as the app's Pagination of Comments.
 */
class CommentPageMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any = c.W(p1 as PaginationModel<*>) { commentOf(it as CommentModel) }
}

/** A comment as the API gives it, as the app's Comment. */
fun commentOf(model: CommentModel) = Comment(
        model.id, model.parentId, model.userId, model.nickname, model.avatar, model.userType,
        model.vipState, model.vipType, model.authorId, model.authorName, model.content,
        model.paragraph.orEmpty(), model.paragraphIndex, model.createTime, model.replyCount, model.likeCount,
        model.likeStatus, model.likeDisabled,
    )
