/*
 * Binds one gift-wall entry into a row. The row shows the giver's avatar and name, a relative
 * "time ago" label worked out from the entry's timestamp, and a reward description parsed from
 * markup into clickable styled text.
 */
package com.alvozo.app.ui.gift.giftwall

import android.text.method.LinkMovementMethod
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import app.ui.MarkupParser
import app.model.BookReward

class GiftWallAdapter(): BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_giftwall_detail) {

    override fun convert(holder: BaseViewHolder, item: BookReward) {
        // While the avatar loads, and when it fails to load, the default user image is shown.
        Glide.with(mContext).load(item.avatarUrl)
                .apply(
                    RequestOptions.placeholderOf(R.drawable.img_user)
                        .error(R.drawable.img_user))
                .into(holder.getView<ImageView>(R.id.user_head))
        holder.setText(R.id.user_name, item.name)
        val context = mContext
        // costTime is in seconds; it is turned into milliseconds so it can be subtracted from the
        // current time, and the result is taken back to seconds.
        val costTime = item.costTime * 1000L
        val time = (System.currentTimeMillis() - costTime) / 1000L
        // The first matching bucket wins. For example, an entry from 7200 seconds ago fails the
        // minute test, since 7200/60 is 120, and then passes the hour test, since 7200/3600 is 2,
        // so it reads as 2 hours ago.
        val timeStr = when {
            time < 60 -> context.resources.getString(R.string.relate_time_latest)
            time / 60 < 60 -> context.resources.getQuantityString(R.plurals.relate_time_minute_ago, (time / 60).toInt(), time / 60)
            time / 3600 < 24 -> context.resources.getQuantityString(R.plurals.relate_time_hour_ago, (time / (60 * 60)).toInt(), (time / (60 * 60)))
            time / (3600 * 24) < 7 -> context.resources.getQuantityString(R.plurals.relate_time_day_ago, (time / (60 * 60 * 24)).toInt(), (time / (60 * 60 * 24)))
            // Days 7 to 29 are shown in whole weeks. For example, 10 days is 864000 seconds, which
            // gives 1 week.
            time / (3600 * 24) < 30 -> context.resources.getQuantityString(R.plurals.relate_time_week_ago, (time / (60 * 60 * 24 * 7)).toInt(), (time / (60 * 60 * 24 * 7)))
            // A month is taken as 30 days and a year as 360 days, so 400 days gives 1 year.
            time / (3600 * 24) < 30 * 12 -> context.resources.getQuantityString(R.plurals.relate_time_month_ago, (time / (60 * 60 * 24 * 30)).toInt(), (time / (60 * 60 * 24 * 30)))
            else -> context.resources.getQuantityString(R.plurals.relate_time_year_ago, (time / (60 * 60 * 24 * 30 * 12)).toInt(), (time / (60 * 60 * 24 * 30 * 12)))
        }
        holder.setText(R.id.reward_time, timeStr)
        val content = item.prizeDesc
        val markupParser = MarkupParser(content)
        // parse must run before toSpannable, which builds the text from the parser's result.
        markupParser.parse()
        val textView = holder.getView<TextView>(R.id.reward_desc)
        // Without this movement method, link spans in the description would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
        textView.text = MarkupParser.toSpannable(markupParser, mContext, 6)
    }
}
