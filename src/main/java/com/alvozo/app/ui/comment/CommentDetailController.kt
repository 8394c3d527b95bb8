/*
 * Builds the Epoxy list of a comment detail view: an optional parent comment, an optional reply
 * title, the replies and at most one load-more footer. The controller keeps its own parent, title,
 * reply list and footer flags. The mutators that change these end with setData, which makes Epoxy
 * call buildModels with the stored values. Night mode and listener setters do not rebuild. Taps on
 * rows go out through the item click listener or one of the three comment callbacks, and any of
 * these that is null is skipped.
 */
package com.alvozo.app.ui.comment

import functions.Callback2
import functions.TwoArgCallback
import com.airbnb.epoxy.Typed3EpoxyController
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.home.model_helpers.EpoxyOnItemClickListener
import app.comment.click.ParentCommentModel
import app.comment.click.ReplyTitleModel
import app.bookdetail.epoxy.DetailCommentItemModel
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel
import comment.Comment
import app.comment2.CommentDetailReplyTitle

class CommentDetailController : Typed3EpoxyController<Comment?, MutableList<Comment>, CommentDetailReplyTitle?>() {
    /**
     * Callers' lists are copied into this list and never kept, so later changes to a caller's list
     * do not reach the view.
     */
    private val curComments: MutableList<Comment> = mutableListOf()
    private var parentComment: Comment? = null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    private var replyListTitle: CommentDetailReplyTitle? = null
    private var isNight: Boolean = false
    private var _isCommentDetail: Boolean = false
    var bookCommentReplyClick: TwoArgCallback? = null
    var bookCommentMoreClick: ((Any?, Any?, Any?) -> Any?)? = null
    var bookCommentDetailClick: Callback2? = null

    private fun onItemClicked(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        sensorData: ItemSensorData? = null,
    ) {
        // Does nothing when no listener is set, for example after release.
        this.epoxyOnItemClickListener?.onClick(type, itemData, action, sensorData)
    }

    /**
     * Appends a page of replies and hides any footer, since a delivered page ends the loading
     * state; showLoadMoreEnded or showLoadMoreFailed can show a footer again.
     */
    fun addComments(comments: MutableList<Comment>) {
        this.curComments.addAll(comments)
        resetLoadMoreState()
        setData(parentComment, curComments, replyListTitle)
    }

    /**
     * True only between showLoadMore and the next resetLoadMoreState, addComments or
     * showLoadMoreEnded.
     */
    fun isLoadMore() = this.showLoadMore

    /**
     * The row lambdas read these fields at tap time, so after this call taps on any row are
     * ignored; the displayed data stays.
     */
    fun release() {
        bookCommentReplyClick = null
        bookCommentMoreClick = null
        epoxyOnItemClickListener = null
        bookCommentDetailClick = null
    }

    fun resetLoadMoreState() {
        this.showLoadMore = false
        this.showLoadMoreEnded = false
        this.showLoadMoreFailed = false
    }

    /**
     * Replaces parent, title, replies and detail mode at once, but leaves the load-more flags as
     * they were.
     */
    fun setAllComments(comment: Comment?, comments: MutableList<Comment>, title: CommentDetailReplyTitle, isCommentDetail: Boolean) {
        this.parentComment = comment
        this.replyListTitle = title
        this.curComments.clear()
        this.curComments.addAll(comments)
        this._isCommentDetail = isCommentDetail
        setData(parentComment, curComments, this.replyListTitle)
    }

    /**
     * Swaps only the replies; parent, title and footer flags are kept.
     */
    fun setComments(comments: MutableList<Comment>) {
        this.curComments.clear()
        this.curComments.addAll(comments)
        setData(parentComment, curComments, replyListTitle)
    }

    fun setCommentsAndReplyTitle(comments: MutableList<Comment>, title: CommentDetailReplyTitle) {
        this.replyListTitle = title
        this.curComments.clear()
        this.curComments.addAll(comments)
        setData(parentComment, curComments, this.replyListTitle)
    }

    /** The night mode in the property form the comment detail dialog sets it. */
    var nightMode: Boolean
        get() = isNight
        /**
         * Renamed for the JVM because this setter would otherwise clash with the setNightMode
         * function below. Neither one rebuilds the models, so a change shows only at the next
         * setData.
         */
        @JvmName("assignNightMode") set(value) {
            setNightMode(value)
        }

    fun setNightMode(nightMode: Boolean) {
        this.isNight = nightMode
    }

    /** The item click listener in the property form the comment detail dialog sets it. */
    @set:JvmName("setOnEpoxyItemClickedListenerValue")
    var onEpoxyItemClickedListener: EpoxyOnItemClickListener?
        get() = epoxyOnItemClickListener
        set(value) {
            epoxyOnItemClickListener = value
        }

    // The listeners in the form the comment list dialog sets them: there any tap only closes the list.
    fun setOnEpoxyItemClickedListener(listener: () -> Unit) {
        // Wraps the no-argument listener so that every click type and payload leads to the same
        // call.
        epoxyOnItemClickListener = object : EpoxyOnItemClickListener {
            override fun onClick(type: Int, itemData: Any?, action: String?, sensorData: ItemSensorData?) {
                listener()
            }
        }
    }

    /**
     * These argument-less wrappers drop every value that the rows pass in and return the
     * listener's Unit result.
     */
    fun setBookCommentMoreClick(listener: () -> Unit) {
        bookCommentMoreClick = object : (Any?, Any?, Any?) -> Any? {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = listener()
        }
    }

    fun setBookCommentReplyClick(listener: () -> Unit) {
        bookCommentReplyClick = object : TwoArgCallback {
            override fun invoke(p1: Any?, p2: Any?): Any? = listener()
        }
    }

    fun setBookCommentDetailClick(listener: () -> Unit) {
        bookCommentDetailClick = object : Callback2 {
            override fun invoke(p1: Any?): Any? = listener()
        }
    }

    /**
     * The property setter above is renamed for the JVM so it does not clash with this method,
     * which makes the same assignment.
     */
    fun setOnEpoxyItemClickedListener(epoxyOnItemClickListener: EpoxyOnItemClickListener?) {
        this.epoxyOnItemClickListener = epoxyOnItemClickListener
    }

    fun setParentComments(comment: Comment) {
        this.parentComment = comment
        setData(comment, curComments, this.replyListTitle)
    }

    /**
     * Footer flags. buildModels shows at most one footer: ended wins over failed, and failed wins
     * over loading.
     */
    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    fun showLoadMore() {
        this.showLoadMore = true
        setData(parentComment, curComments, this.replyListTitle)
    }

    fun showLoadMoreEnded() {
        this.showLoadMoreEnded = true
        this.showLoadMore = false
        setData(parentComment, curComments, this.replyListTitle)
    }

    /**
     * Leaves showLoadMore set, but the failed footer still takes priority in buildModels;
     * addComments or resetLoadMoreState hides it again.
     */
    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(parentComment, curComments, this.replyListTitle)
    }

    /**
     * Reads curComments rather than data; every setData call in this class passes curComments, so
     * both refer to the same list.
     */
    override fun buildModels(comment: Comment?, data: MutableList<Comment>, replyTitle: CommentDetailReplyTitle?) {
        // Counts the rows placed above the replies, so that reply indexes continue after them.
        var index = 0
        comment?.also {
            val parentModel = ParentCommentModel().apply {
                id("detailParentCommentItem ${it.id}")
                comment(it)
                night(isNight)
                commentClickListener { view, item, position ->
                    if (view.id == R.id.comment_item_like_num) {
                        // A like tap goes out as click type 2 with a position-to-comment pair, the
                        // same shape that reply rows send.
                        onItemClicked(2, position to item)
                    } else if (view.id == R.id.comment_more) {
                        bookCommentMoreClick?.invoke(view, item, position)
                    }
                }
                replyListener { position, item ->
                    bookCommentReplyClick?.invoke(position, item)
                }
            }
            add(parentModel)
            index ++
        }
        replyTitle?.also {
            val titleModel = ReplyTitleModel().apply {
                reset()
                id("replyTitleItem")
                index(index)
                isCommentDetail(_isCommentDetail)
                replyTitle(it)
                night(isNight)
                replyClickCallback { title ->
                    onItemClicked(33, title)
                }
            }
            add(titleModel)
            index ++
        }
        // Reply items are numbered after the parent comment and the title
        curComments.forEachIndexed { position, item ->
            val itemModel = DetailCommentItemModel().apply {
                // Adding the position keeps ids unique even if the same comment appears twice, and
                // Epoxy needs unique ids.
                id("detailCommentItem ${item.id} $position")
                comment(item)
                // With both a parent and a title present, index is 2, so the first reply gets
                // index 2 and the third reply gets 4.
                index(position + index)
                showDivider(true)
                night(isNight)
                detail(_isCommentDetail)
                replyCommentListener { index, comment ->
                    bookCommentReplyClick?.invoke(index, comment)
                }
                commentDetailListener { view, comment, index ->
                    if (view.id == R.id.comment_item_like_num) {
                        onItemClicked(2, index to comment)
                    }else if (view.id == R.id.comment_more) {
                        bookCommentMoreClick?.invoke(view, comment, index)
                    }
                }
                detailClickListener { comment ->
                    bookCommentDetailClick?.invoke(comment)
                }
            }
            add(itemModel)
        }
        // If all three flags are false, no footer row is added at all.
        if (showLoadMoreEnded) {
            val endedModel = LoadMoreEndedItemModel().apply {
                id("loadMoreEndedItem")
                night(isNight)
            }
            add(endedModel)
        } else {
            if (showLoadMoreFailed) {
                val failedModel = LoadMoreFailedItemModel().apply {
                    id("loadMoreFailedItem")
                    night(isNight)
                }
                add(failedModel)
            } else {
                if (showLoadMore) {
                    val loadMoreModel = LoadMoreViewItemModel().apply {
                        id("loadMoreViewItem")
                        night(isNight)
                    }
                    add(loadMoreModel)
                }
            }
        }
    }

    companion object {
        const val TAG = "CommentDetailController"
    }
}
