/*
 * Acts as several callbacks in one class, with behaviour chosen by the kind fixed at construction.
 * It serves as both a Callback2 function and an RxJava Consumer, and accept only forwards to
 * invoke. Kinds 0 and 3 turn network models into domain objects, and kinds 1 and 2 pass a
 * pagination response to a helper with a block selector. Kinds 4 and 14 to 16 return Unit, and any
 * other kind notifies EventHooks.
 */
package app.comments

import functions.Callback2
import com.elritix.common.network.model.CommentPaginationModel
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import comment.CommentData
import comment.PostCommentResult
import events.EventHooks
import pagination.CommentPage

class LambdaDispatcher(val kind: Int) : Callback2, io.reactivex.functions.Consumer<Any?> {

    // The same dispatch as a stream's consumer, as the detail screen subscribes it.
    override fun accept(t: Any?) {
        invoke(t)
    }


    /**
     * Each branch casts p1 unchecked, so input of the wrong type for the kind throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        when (kind) {
            0 -> {
                val dataModel: PostCommentResultModel =
                    p1 as PostCommentResultModel
                val code = dataModel.code
                val message = dataModel.message
                val commentList = dataModel.comment
                // Only the comment's id is carried over, and a null comment gives a null
                // CommentData.
                return PostCommentResult(
                    code,
                    message,
                    if (commentList != null) CommentData(commentList.id) else null
                )
            }
            1 -> {
                val response = p1 as PaginationModel<*>
                // Kinds 1 and 2 differ only in the selector given to PaginationBlock, 0 here and 1
                // below.
                return com.bumptech.glide.c.W(response, PaginationBlock(response, 0))
            }
            2 -> {
                val response = p1 as PaginationModel<*>
                return com.bumptech.glide.c.W(response, PaginationBlock(response, 1))
            }
            3 -> {
                val pagination =
                    p1 as CommentPaginationModel<*>
                // Two blocks over the same pagination: selector 0 is read as the item list, and
                // selector 1 supplies the page's extra info.
                val listBlock = CommentPaginationBlock(pagination, 0)
                val infoBlock = CommentPaginationBlock(pagination, 1)
                // Throws if the list block does not return a List.
                val modelList = listBlock.invoke() as List<*>
                val type =
                    pagination.type
                val pre =
                    pagination.pre
                val next =
                    pagination.next
                return (CommentPage(modelList, type, pre, next, infoBlock.invoke()))
            }
            4 -> return unit
            14 -> return unit
            15 -> return unit
            16 -> return unit
            else -> {
                // Reached for any kind not listed, for example 5, which fires the change
                // notification and returns Unit.
                EventHooks.notifyChanged()
                return unit
            }
        }
    }
}
