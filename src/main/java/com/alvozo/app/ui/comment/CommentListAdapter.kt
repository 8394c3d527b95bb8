/*
 * Fills each recycled comment row from a Comment: Glide loads the avatar with a fallback image,
 * the like view follows the like state, and the badge and reply views show or hide per item.
 */
package com.alvozo.app.ui.comment

import android.graphics.Color
import android.text.Html
import android.view.View
import androidx.core.content.ContextCompat
import app.locator.ServiceLocator
import app.ui.binding.CommentItemBinding
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import comment.Comment
import util.TimeUtils

/**
 * The rows of a book's comment list (CommentFragment): avatar, name, time, text, likes and
 * replies. The like, more and reply views are the rows' child clicks (CommentItemListener).
 */
class CommentListAdapter : BaseQuickAdapter<Comment, BaseViewHolder>(R.layout.item_book_detail_comment) {

    override fun convert(helper: BaseViewHolder, item: Comment) {
        val binding = CommentItemBinding.bind(helper.itemView)
        val context = helper.itemView.context
        Glide.with(binding.avatar).load(item.avatar)
            .placeholder(R.drawable.img_user).error(R.drawable.img_user)
            .into(binding.avatar)
        binding.name.text = item.nickname
        binding.time.text = TimeUtils.formatTime(item.createTime, context)
        binding.content.text = Html.fromHtml(item.content)
        // a liked comment shows at least one like
        var like = item.likeCount
        // For example, a liked comment with likeCount 0 shows 1, while an unliked comment with 0
        // shows no number.
        if (item.isLiked() && like < 1) like = 1
        val likeDrawable = ContextCompat.getDrawable(
            context, if (item.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike
        )
        // Drawables set through setCompoundDrawables need bounds, so the icon is sized to its
        // minimum width and height.
        likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        binding.likeNum.setCompoundDrawables(likeDrawable, null, null, null)
        binding.likeNum.text = if (like <= 0) "" else like.toString()
        binding.likeNum.setTextColor(Color.parseColor(if (item.isLiked()) "#AE6EFF" else "#888888"))
        // A disabled like view ignores taps.
        binding.likeNum.isEnabled = !item.likeDisabled
        // Each visibility is set both ways because a recycled row keeps the previous comment's
        // state; userType 2 marks the author.
        binding.author.visibility = if (item.userType == 2) View.VISIBLE else View.GONE
        binding.me.visibility = if (ServiceLocator.isUserLevel(item.userId)) View.VISIBLE else View.GONE
        binding.replay.visibility = if (item.replyCount > 0) View.VISIBLE else View.GONE
        binding.replayCount.text = item.replyCount.toString()
        // Taps on the like count, more and reply views reach the adapter's child-click listener.
        helper.addOnClickListener(R.id.comment_item_like_num, R.id.comment_more, R.id.comment_item_replay)
    }
}
