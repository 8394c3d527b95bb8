/*
 * Binds each FeedItem to one item_user_feed_back row: nick, formatted publish time, content,
 * status number, a type label taken from a string array, a tips line, a round avatar and up to
 * four thumbnails. Every row first hides all four image slots and registers them as child-click
 * targets. The image loop then reveals only the slots it fills, so a recycled row never keeps
 * pictures from an earlier item. getItemId turns an item's feedId into the row id that the
 * row-click handler reads back as the feed id.
 */
package com.alvozo.app.ui.feedback.user

import com.bumptech.glide.request.RequestOptions
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import app.model.FeedItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserFeedBackAdapter : BaseQuickAdapter<FeedItem, BaseViewHolder>(R.layout.item_user_feed_back) {

    override fun convert(helper: BaseViewHolder, item: FeedItem) {
        val feedNick = item.userNick
        val feedImg = item.feedImages
        helper.setText(R.id.user_feed_nick, feedNick)
            .setText(R.id.user_feed_time,mContext.getString(R.string.datetime_format_seconds).let {
                // pubTime is in seconds, so multiplying by 1000 gives the milliseconds Date
                // expects; 60 becomes 60000 ms.
                SimpleDateFormat(it, Locale.getDefault()).format(Date(item.pubTime * 1000L))
            } )
            .setText(R.id.user_feed_content, item.feedContent)
            .setText(R.id.user_feed_back_num, item.feedStatus.toString())
            .setText(R.id.user_feed_back_type, item.feedType.let{
                // With a three-entry array, type 3 reads index 2, while 0, a negative value or 4
                // give an empty label.
                val feedTypeArray = mContext.resources.getStringArray(R.array.use_feed_items)
                // Feed types are 1-based indexes into the array
                if(feedTypeArray.size >= it && it>0) feedTypeArray[it-1] else ""
            } )
            .setVisible(R.id.user_feed_img_one, false)
            .setVisible(R.id.user_feed_img_two, false)
            .setVisible(R.id.user_feed_img_three, false)
            .setVisible(R.id.user_feed_img_four, false)
            .setGone(R.id.user_feed_tips, item.isTop)
            .addOnClickListener(R.id.user_feed_img_one)
            .addOnClickListener(R.id.user_feed_img_two)
            .addOnClickListener(R.id.user_feed_img_three)
            .addOnClickListener(R.id.user_feed_img_four)

        val spannableString  = SpannableString(mContext.getString(R.string.tips_new_feed_back))
        val colorSpan = ForegroundColorSpan(Color.parseColor("#CE0000"))
        // The color runs from index 2 up to but not including the last character, so a
        // 10-character text colors indexes 2 to 8. The text needs at least three characters for
        // this range to be valid.
        spannableString.setSpan(colorSpan, 2, spannableString.length-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        helper.setText(R.id.user_feed_tips, spannableString)

        com.bumptech.glide.Glide.with(mContext)
            .load(item.userAvatar)
            .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user).circleCrop().set(GifOptions.DISABLE_ANIMATION, true))
            .into(helper.getView<ImageView>(R.id.user_feed_avatar))

        if(feedImg!=null && feedImg.isNotEmpty()) {
            helper.setGone(R.id.img_group, true)
            // Only indexes 0 to 3 have a slot, so a fifth or later image is not shown.
            feedImg.forEachIndexed { i, img ->
                when(i){
                    0 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_one).loadImg(img)
                    1 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_two).loadImg(img)
                    2 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_three).loadImg(img)
                    3 -> helper.getView<AppCompatImageView>(R.id.user_feed_img_four).loadImg(img)
                }
            }
        }else{
            helper.setGone(R.id.img_group, false)
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // A position with no item, or an item whose feedId is null, yields 0.
        return item?.feedId?.toLong() ?: 0L
    }

    companion object {
        /**
         * Setting VISIBLE here undoes, for this slot only, the hiding done in convert before Glide
         * loads the URL with a cross-fade.
         */
        fun AppCompatImageView.loadImg(url: String) {
            visibility = View.VISIBLE
            com.bumptech.glide.Glide.with(this)
                .load(url)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
    }
}
