/*
 * Binds the parent comment shown in a comment-detail view: colours, avatar, like state, author,
 * time, HTML body, VIP badges, a "me" marker and an optional quoted paragraph. Callers assign
 * comment and night, then call bind(), which reads both and rewrites every view. The like count,
 * the "more" button and the comment body each get a CommentItemClickListener built with this view
 * and its own code: 0, 1 and 2.
 */
package com.alvozo.app.ui.comment.dialog.epoxy_models

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import functions.Callback2
import functions.TwoArgCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import comment.Comment
import app.comment.click.CommentItemClickListener
import app.ui.binding.ItemCommentDetailParentCommentBinding
import app.sensor.ContinuationUtils
import app.locator.ServiceLocator
import util.TimeUtils

class DetailParentCommentItem(context: Context) : FrameLayout(context, null, 0) {

    var index = 0
    /**
     * Must be assigned before bind(), which reads it throughout.
     */
    lateinit var comment: Comment
    /**
     * Selects day or night colour and drawable resources, applied only when bind() runs.
     */
    var night = false
    var listener: ((Any?, Any?, Any?) -> Any?)? = null
    var fullVisibleChangeListener: Callback2? = null
    var replyCommentListener: TwoArgCallback? = null
    var commentDetailListener: Callback2? = null

    /**
     * Inflated and attached to this FrameLayout on first access, which is the first bind().
     */
    private val binding: ItemCommentDetailParentCommentBinding by lazy {
        ItemCommentDetailParentCommentBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun bind() {
        val colorRes = if (!night) R.color.color_333333 else R.color.color_99fff
        binding.name.setTextColor(ContextCompat.getColor(context, colorRes))
        val colorRes2 = if (!night) R.color.color_333333 else R.color.color_CCFFFFFF
        binding.content.setTextColor(ContextCompat.getColor(context, colorRes2))
        val colorRes3 = if (!night) R.color.color_333333 else R.color.color_CCFFFFFF
        binding.commentItemParagraph.setTextColor(ContextCompat.getColor(context, colorRes3))
        // divider
        val colorRes4 = if (!night) R.color.color_eeeeee else R.color.color_14FFFFFF
        binding.divider.setBackgroundColor(ContextCompat.getColor(context, colorRes4))
        // paragraph background
        val drawableRes =
            if (!night) R.drawable.comment_replay_item_bg else R.drawable.comment_replay_item_bg_night
        binding.commentItemParagraph.background = ContextCompat.getDrawable(context, drawableRes)
        // avatar
        Glide.with(binding.avatar).load(comment.avatar).apply(
            RequestOptions().error(R.drawable.img_user).placeholder(R.drawable.img_user)
        ).into(binding.avatar)
        // like
        var like = comment.likeCount
        // A liked comment never shows a blank count: isLiked() with likeCount 0 or less displays
        // 1.
        if (comment.isLiked() && like < 1) {
            like = 1
        }
        // like drawable
        val likeDrawable = if (comment.isLiked()) {
            ContextCompat.getDrawable(context, R.drawable.ic_comment_liked)
        } else {
            ContextCompat.getDrawable(context, R.drawable.ic_comment_unlike)
        }
        // draw like drawable
        likeDrawable?.setBounds(0, 0, likeDrawable.minimumWidth, likeDrawable.minimumHeight)
        // setCompoundDrawables draws only drawables that already have bounds, which is why
        // setBounds runs on the line above.
        binding.likeNum.setCompoundDrawables(likeDrawable, null, null, null)
        // The gap is dropped when the count is hidden, so the icon isn't padded against empty
        // text. For example, like 0 gives text "" and padding 0, while like 5 gives "5" and 2dp.
        binding.likeNum.compoundDrawablePadding =
            if (like <= 0) 0 else ContinuationUtils.dpToPx(2.0f).toInt()
        binding.likeNum.isEnabled = !comment.likeDisabled
        binding.name.text = comment.nickname
        binding.time.text = TimeUtils.formatTime(comment.createTime, binding.root.context)
        // The content is parsed as HTML, so markup in it is rendered rather than shown literally.
        binding.content.text = Html.fromHtml(comment.content)
        binding.likeNum.text = if (like <= 0) "" else like.toString()
        binding.likeNum.setTextColor(Color.parseColor(if (comment.isLiked()) "#AE6EFF" else "#888888"))
        // Each target passes its own code to the same listener type: 0 here, 1 for more and 2 for
        // the comment body.
        binding.likeNum.setOnClickListener(
            CommentItemClickListener(
                this,
                0
            )
        )
        binding.more.setOnClickListener(
            CommentItemClickListener(
                this,
                1
            )
        )
        binding.commentLayout.setOnClickListener(
            CommentItemClickListener(
                this,
                2
            )
        )
        // Badges appear only for vipState 3 with vipType 2 or 4. Every branch sets both
        // visibilities, so a badge from an earlier bind() never lingers.
        if(comment.vipState == 3){
            when(comment.vipType){
                2 ->{
                    binding.commentItemAvatarLevel.visibility = VISIBLE
                    binding.userLevelIv.visibility = VISIBLE
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_monthly)
                    binding.userLevelIv.setImageResource(R.drawable.icon_user_level_month)
                }
                4 -> {
                    binding.commentItemAvatarLevel.visibility = VISIBLE
                    binding.userLevelIv.visibility = VISIBLE
                    binding.commentItemAvatarLevel.setImageResource(R.drawable.ic_mine_vip_yearly)
                    binding.userLevelIv.setImageResource(R.drawable.ic_vip_inactive)
                }
                else -> {
                    binding.commentItemAvatarLevel.visibility = GONE
                    binding.userLevelIv.visibility = GONE
                }
            }
        }else{
            binding.commentItemAvatarLevel.visibility = GONE
            binding.userLevelIv.visibility = GONE
        }
        binding.commentItemMe.visibility = if (ServiceLocator.isUserLevel(comment.userId)) {
            VISIBLE
        } else {
            GONE
        }
        // The paragraph view is hidden for an empty string. When hidden, its old text is left in
        // place but not shown.
        if (comment.paragraph.isEmpty()) {
            binding.commentItemParagraph.visibility = GONE
        } else {
            binding.commentItemParagraph.visibility = VISIBLE
            binding.commentItemParagraph.text = comment.paragraph
        }
    }

}
