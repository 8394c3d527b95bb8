package app.comments

import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.CommentModel
import commentmappers.commentOf

/**
 * The item step of a comment list page ([response], LambdaDispatcher kinds 1 and 2): a comment
 * as the API gives it becomes the app's Comment; anything else passes unchanged. [flag] only tells
 * the two list kinds apart.
 */
class PaginationBlock(val response: PaginationModel<*>, val flag: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = if (item is CommentModel) commentOf(item) else item
}

/** The parts of a reply page ([pagination]): kind 0 its replies as Comments, any other kind its total. */
class CommentPaginationBlock(val pagination: CommentPaginationModel<*>, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        if (kind == 0) pagination.data.map { if (it is CommentModel) commentOf(it) else it } else pagination.total
}
