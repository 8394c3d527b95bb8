package app.comment.click

import android.content.Context
import android.view.View
import app.comment2.CommentDetailReplyTitle
import com.alvozo.app.ui.comment.dialog.epoxy_models.CommentDetailReplyTitleItem
import com.alvozo.app.ui.comment.dialog.epoxy_models.DetailParentCommentItem
import comment.Comment
import detailmodels.DetailViewModel
import functions.Callback2
import functions.TwoArgCallback

/*
 * The comment detail dialog's head rows (CommentDetailController): the parent comment and the
 * title above its replies, in the form of the tree's generated models.
 */

/** The parent comment above its replies. */
class ParentCommentModel : DetailViewModel<DetailParentCommentItem>() {
    private var comment: Comment? = null
    private var night = false
    private var clickListener: ((Any?, Any?, Any?) -> Any?)? = null
    private var replyListener: TwoArgCallback? = null

    fun comment(comment: Comment) = apply { this.comment = comment }

    fun night(night: Boolean) = apply { this.night = night }

    /** The like and more buttons: the tapped view, the comment and its index. */
    fun commentClickListener(listener: (View, Comment, Int) -> Unit) = apply {
        clickListener = object : (Any?, Any?, Any?) -> Any? {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = listener(p1 as View, p2 as Comment, p3 as Int)
        }
    }

    /** The reply count: the index and the comment. */
    fun replyListener(listener: (Int, Comment) -> Unit) = apply {
        replyListener = object : TwoArgCallback {
            override fun invoke(p1: Any?, p2: Any?): Any? = listener(p1 as Int, p2 as Comment)
        }
    }

    override fun create(context: Context) = DetailParentCommentItem(context)
    override fun state() = listOf(comment, night)
    override fun bindView(view: DetailParentCommentItem) {
        view.comment = comment!!
        view.night = night
        view.listener = clickListener
        view.replyCommentListener = replyListener
        view.bind()
    }
}

/** The count of replies and the two sort toggles. */
class ReplyTitleModel : DetailViewModel<CommentDetailReplyTitleItem>() {
    private var index = 0
    private var commentDetail = false
    private var replyTitle: CommentDetailReplyTitle? = null
    private var night = false
    private var callback: Callback2? = null

    fun index(index: Int) = apply { this.index = index }

    /** true in the comment detail dialog: the count reads as replies. */
    fun isCommentDetail(commentDetail: Boolean) = apply { this.commentDetail = commentDetail }

    fun replyTitle(replyTitle: CommentDetailReplyTitle) = apply { this.replyTitle = replyTitle }

    fun night(night: Boolean) = apply { this.night = night }

    /** A sort toggle: the title with the chosen sort. */
    fun replyClickCallback(listener: (CommentDetailReplyTitle) -> Unit) = apply {
        callback = object : Callback2 {
            override fun invoke(p1: Any?): Any? = listener(p1 as CommentDetailReplyTitle)
        }
    }

    override fun create(context: Context) = CommentDetailReplyTitleItem(context)
    override fun state() = listOf(index, commentDetail, replyTitle, night)
    override fun bindView(view: CommentDetailReplyTitleItem) {
        view.data = replyTitle!!
        view.night = night
        view.showAllReplies = commentDetail
        view.listener = callback
        view.setIndex(index)
        view.bind()
    }
}
