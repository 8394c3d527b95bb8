package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.VisibilityState
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import comment.Comment
import app.locator.ServiceLocator
import app.ui.binding.CommentItemBinding
import util.TimeUtils

/**
 * A comment row of the book detail page and of the comment detail dialog: avatar, name, time,
 * text, likes and replies. The like and more buttons go to [listener] with the tapped view, the
 * comment and the row's index; the reply count to [replyCommentListener]; a tap on the comment to
 * [commentDetailListener]. [fullVisibleChangeListener] hears true once the row is fully
 * shown. The fields are set by the model, then [afterPropsSet] fills the row.
 */
class DetailCommentItem(context: Context) : FrameLayout(context, null, 0) {

    lateinit var comment: Comment
    private var index = 0
    private var showDivider = false
    private var night = false
    private var detail = false
    private var listener: ((View, Comment, Int) -> Any?)? = null
    private var fullVisibleChangeListener: ((Boolean) -> Any?)? = null
    private var replyCommentListener: ((Int, Comment) -> Any?)? = null
    private var commentDetailListener: ((Comment) -> Any?)? = null

    private val binding: CommentItemBinding by lazy {
        CommentItemBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.item_book_detail_comment, this, false).also(::addView)
        )
    }

    fun setIndex(index: Int) { this.index = index }
    fun setShowDivider(show: Boolean) { showDivider = show }
    fun setNight(night: Boolean) { this.night = night }
    fun setDetail(detail: Boolean) { this.detail = detail }

    fun setCustomPaddingStart(padding: Int) {
        setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)
    }

    fun setListener(listener: ((View, Comment, Int) -> Any?)?) { this.listener = listener }
    fun setFullVisibleChangeListener(listener: ((Boolean) -> Any?)?) { fullVisibleChangeListener = listener }
    fun setReplyCommentListener(listener: ((Int, Comment) -> Any?)?) { replyCommentListener = listener }
    fun setCommentDetailListener(listener: ((Comment) -> Any?)?) { commentDetailListener = listener }

    fun onVisibilityStateChanged(visibilityState: Int) {
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) {
            fullVisibleChangeListener?.invoke(true)
        }
    }

    fun afterPropsSet() {
        val textColor = ContextCompat.getColor(context, if (night) R.color.color_CCFFFFFF else R.color.color_333333)
        binding.name.setTextColor(ContextCompat.getColor(context, if (night) R.color.color_99fff else R.color.color_333333))
        binding.content.setTextColor(textColor)
        binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        binding.divider.setBackgroundColor(
            ContextCompat.getColor(context, if (night) R.color.color_14FFFFFF else R.color.color_eeeeee)
        )
        Glide.with(binding.avatar).load(comment.avatar)
            .placeholder(R.drawable.img_user).error(R.drawable.img_user)
            .into(binding.avatar)
        binding.name.text = comment.nickname
        binding.time.text = TimeUtils.formatTime(comment.createTime, context)
        binding.content.text = Html.fromHtml(comment.content)
        // a liked comment shows at least one like
        var like = comment.likeCount
        if (comment.isLiked() && like < 1) like = 1
        val likeDrawable = ContextCompat.getDrawable(
            context, if (comment.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )
        likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        binding.likeNum.setCompoundDrawables(likeDrawable, null, null, null)
        binding.likeNum.text = if (like <= 0) "" else like.toString()
        binding.likeNum.setTextColor(Color.parseColor(if (comment.isLiked()) "#AE6EFF" else "#888888"))
        binding.likeNum.isEnabled = !comment.likeDisabled
        binding.me.visibility = if (ServiceLocator.isUserLevel(comment.userId)) View.VISIBLE else View.GONE
        // replies show in the list, not in the comment detail dialog
        binding.replay.visibility = if (!detail && comment.replyCount > 0) View.VISIBLE else View.GONE
        binding.replayCount.text = comment.replyCount.toString()
        binding.likeNum.setOnClickListener { listener?.invoke(it, comment, index) }
        binding.more.setOnClickListener { listener?.invoke(it, comment, index) }
        binding.replay.setOnClickListener { replyCommentListener?.invoke(index, comment) }
        binding.commentLayout.setOnClickListener { commentDetailListener?.invoke(comment) }
    }
}
