/*
 * Renders a feedback thread as a list of three row kinds: the original feedback header, a reply
 * and a user reply. Each item's type field picks the layout, while convert picks the binding by
 * the item's class, so a Header must carry type 1, a Reply 2 and a UserReply 3. Each kind sets its
 * text and formats a seconds timestamp with a resource pattern. It then fills up to four image
 * slots, whose clicks go to the adapter's child click listener.
 */
package com.alvozo.app.ui.feedback.detail

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import feedback.FeedbackItem
import feedback.Header
import feedback.Reply
import feedback.UserReply
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DetailAdapter : BaseQuickAdapter<FeedbackItem, BaseViewHolder>(arrayListOf()) {
    override fun getDefItemViewType(position: Int): Int {
        // Any type other than 1, 2 or 3 makes onCreateDefViewHolder throw.
        return mData[position].type
    }

    override fun convert(holder: BaseViewHolder, item: FeedbackItem) {

        when(item) {
            is Header -> {
                val feedback = item.feedback
                val content = feedback.feedContent
                val images = feedback.feedImages

                holder.setText(R.id.feedback_detail_content, content)

                // feedType counts from 1 against the string array, so feedType 1 reads entry 0. A
                // value of 0, a negative value or one past the array's end gives an empty label
                // instead of an index error.
                val index = feedback.feedType - 1
                val typeArray = mContext.resources.getStringArray(R.array.use_feed_items)
                val type = if (typeArray.size > index && index >= 0) {
                    typeArray[index]
                } else ""

                holder.setText(R.id.feedback_detail_type, type)

                // The seconds value becomes a Long before it is multiplied by 1000. A value such
                // as 1,700,000,000 therefore gives 1,700,000,000,000 ms instead of overflowing Int
                // arithmetic.
                val time = feedback.pubTime.toLong() * 1000

                val timeFormat = mContext.getString(R.string.datetime_format_seconds)

                // A new formatter is built on each bind, using the resource pattern with the
                // default locale and time zone.
                val simpleDateFormat = SimpleDateFormat(timeFormat, Locale.getDefault())
                val timeText = simpleDateFormat.format(Date(time))
                // Listeners are registered on all four slots even when there are fewer images.
                // Slots left invisible receive no taps.
                holder.setText(R.id.feedback_detail_time, timeText)
                    .setGone(R.id.feedback_detail_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_detail_image_1)
                    .addOnClickListener(R.id.feedback_detail_image_2)
                    .addOnClickListener(R.id.feedback_detail_image_3)
                    .addOnClickListener(R.id.feedback_detail_image_4)

                // With no images the group is already gone, so convert returns here and skips the
                // slot loop. Any binding added after this point would be skipped as well.
                if (images.isEmpty()) {
                    return
                }

                // Only the first four images are shown. Every slot is set explicitly because rows
                // are recycled. With 2 images, slots 0 and 1 load and slots 2 and 3 become
                // INVISIBLE, keeping their space instead of showing a previous row's pictures.
                for (i in 0 until 4) {
                    val view = when (i) {
                        0 -> holder.getView<ImageView>(R.id.feedback_detail_image_1)
                        1 -> holder.getView<ImageView>(R.id.feedback_detail_image_2)
                        2 -> holder.getView<ImageView>(R.id.feedback_detail_image_3)
                        3 -> holder.getView<ImageView>(R.id.feedback_detail_image_4)
                        else -> throw IllegalArgumentException("没有更多图片了")
                    }
                    if (i < images.size) {
                        view.visibility = View.VISIBLE
                        val vert = images[i]
                        Glide.with(mContext)
                            .load(vert)
                            .placeholder(R.drawable.placeholder_gray)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(view)
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                }
            }
            is Reply -> {
                val reply = item.reply
                holder.setText(R.id.feedback_reply_content, reply.content)

                // Uses the same seconds-to-milliseconds conversion and formatting as the header
                // row.
                val time = reply.time.toLong() * 1000

                val timeFormat = mContext.getString(R.string.datetime_format_seconds)
                val simpleDateFormat = SimpleDateFormat(timeFormat, Locale.getDefault())

                val timeText = simpleDateFormat.format(Date(time))
                val images = reply.images
                // Images are handled as in the header: the group shows only when the reply has
                // images, and all four slots report clicks.
                holder.setText(R.id.feedback_reply_time, timeText)
                    .setGone(R.id.feedback_reply_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_image_1)
                    .addOnClickListener(R.id.feedback_reply_image_2)
                    .addOnClickListener(R.id.feedback_reply_image_3)
                    .addOnClickListener(R.id.feedback_reply_image_4)

                if (images.isEmpty()) {
                    return
                }

                // Up to four reply images load in order. Unused slots are made INVISIBLE so
                // recycled rows drop earlier images.
                for (i in 0 until 4) {
                    val view = when (i) {
                        0 -> holder.getView<ImageView>(R.id.feedback_reply_image_1)
                        1 -> holder.getView<ImageView>(R.id.feedback_reply_image_2)
                        2 -> holder.getView<ImageView>(R.id.feedback_reply_image_3)
                        3 -> holder.getView<ImageView>(R.id.feedback_reply_image_4)
                        else -> throw IllegalArgumentException("没有更多图片了")
                    }
                    if (i < images.size) {
                        view.visibility = View.VISIBLE
                        val vert = images[i]
                        Glide.with(mContext)
                            .load(vert)
                            .placeholder(R.drawable.placeholder_gray)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(view)
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                }
            }
            is UserReply -> {
                val userReply = item.userReply
                holder.setText(R.id.feedback_reply_user_content, userReply.feedContent)
                    .setText(R.id.feedback_reply_user_nick, userReply.userNick)

                // Converted to milliseconds as in the other rows.
                val time = userReply.pubTime.toLong() * 1000

                val timeFormat = mContext.getString(R.string.datetime_format_seconds)
                val simpleDateFormat = SimpleDateFormat(timeFormat, Locale.getDefault())

                val timeText = simpleDateFormat.format(Date(time))
                val images = userReply.feedImages
                holder.setText(R.id.feedback_reply_user_time, timeText)
                    .setGone(R.id.feedback_reply_user_image_group, images.isNotEmpty())
                    .addOnClickListener(R.id.feedback_reply_user_image_1)
                    .addOnClickListener(R.id.feedback_reply_user_image_2)
                    .addOnClickListener(R.id.feedback_reply_user_image_3)
                    .addOnClickListener(R.id.feedback_reply_user_image_4)
                // The avatar loads before the empty-images return below, so every user reply binds
                // it. img_user serves as both the placeholder and the error image.
                val avatar = userReply.userAvatar

                Glide.with(holder.itemView)
                    .load(avatar)
                    .error(R.drawable.img_user).placeholder(R.drawable.img_user)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.getView<ImageView>(R.id.feedback_reply_user_avatar))

                if (images.isEmpty()) {
                    return
                }
                // Fills the same four slots as the other rows, using the user reply's images.
                for (i in 0 until 4) {
                    val view = when (i) {
                        0 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_1)
                        1 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_2)
                        2 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_3)
                        3 -> holder.getView<ImageView>(R.id.feedback_reply_user_image_4)
                        else -> throw IllegalArgumentException("没有更多图片了")
                    }
                    if (i < images.size) {
                        view.visibility = View.VISIBLE
                        val vert = images[i]
                        Glide.with(mContext)
                            .load(vert)
                            .placeholder(R.drawable.placeholder_gray)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .into(view)
                    } else {
                        view.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Each layout must contain the view ids that convert uses for the matching item class.
        when (viewType) {
            1 -> {
                return createBaseViewHolder(parent, R.layout.item_feed_detail_header)
            }
            2 -> {
                return createBaseViewHolder(parent, R.layout.item_feed_detail_reply)
            }
            3 -> {
                return createBaseViewHolder(parent, R.layout.item_feed_detail_user_reply)
            }
            else -> {
                throw IllegalArgumentException("No such viewType of $viewType, Cannot create ViewHolder.")
            }
        }
    }

}
