/*
 * Shows one message row with an optional date header, a title, a description and a book card, and
 * reports taps through nullable listener callbacks. A caller sets message and sameDay, then calls
 * bindMessage (or afterPropsSet), and the view inflates its layout into itself the first time
 * binding is read. After binding, two nested posts wait for the title and then the description to
 * lay out before deciding whether the "more" button appears, and that result is written to
 * message.isNew. Pressing "more" expands both texts and sets isNew back to false.
 */
package com.alvozo.app.ui.message

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import app.ui.binding.BookMessageBinding
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.model.DLMessage
import util.TimeUtils

class NotificationBookItem(context: Context): FrameLayout(context) {
    /**
     * Inflated on first use and attached to this FrameLayout, so the child views exist only once
     * bindMessage first reads binding.
     */
    private val binding: BookMessageBinding by lazy {
        BookMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Must be assigned before bindMessage or any posted step runs, or the lateinit access throws.
     */
    lateinit var message: DLMessage

    var listener: ((message: DLMessage) -> Unit)? = null
    var actionListener: ((message: DLMessage, action: String) -> Unit)? = null
    var expandListener: ((message: DLMessage) -> Unit)? = null

    var visibleChangeListener: ((title: View, up: Boolean) -> Unit)? = null
    var fullVisibleChangeListener: ((title: View, full: Boolean) -> Unit)? = null

    /**
     * When true, the date header is hidden and no date is computed.
     */
    var sameDay = false

    @SuppressLint("SetTextI18n")
    fun bindMessage() {
        /* 时间 */
        if (sameDay) {
            binding.messageCreateTime.isVisible = false
        } else {
            binding.messageCreateTime.isVisible = true
            val now = TimeUtils.startOfDay(System.currentTimeMillis())
            // createTime is in seconds, so it is scaled to milliseconds. Example: with now at
            // 1,700,000,000,000 and createTime at 1,699,950,000, the time is 1,699,950,000,000 ms.
            // That is 50,000,000 ms before now, inside the 86,400,000 ms window, so the yesterday
            // label shows.
            if (now <= message.createTime * 1_000L) {
                // 今天
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (now - 86_400_000L <= message.createTime * 1_000L) {
                // 昨天
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                val pattern = context.getString(R.string.date_format)
                val format: DateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = message.createTime * 1_000L
                binding.messageCreateTime.text = format.format(calendar.time)
            }
        }

        /* message 内容 */
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()

        /* message 标题 */
        binding.itemMessageTitle.text = message.title

        // The unread hint shows only when readStatus is 0.
        binding.itemMessageHint.isVisible = message.readStatus == 0

        // Two posts in a row let the title and then the description finish layout before canExpand
        // is asked.
        binding.itemMessageTitle.post {
            scheduleDescLayout()
        }

        val bookDetail = message.book
        if (bookDetail != null) {
            val score = bookDetail.score
            val totalPv = bookDetail.totalPv
            Glide.with(context)
                .load(bookDetail.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .into(binding.messageBookCover)
            binding.messageBookTitle.text = bookDetail.name
            // totalPv is a string, so only the exact text "0" hides it.
            binding.tvTotalPv.isVisible = totalPv != "0"
            binding.tvTotalPv.text = totalPv
            binding.bookScore.isVisible = score > 0
            // Formatted with the default locale, so a score of 7.0 may read "7,0" in some regions.
            binding.bookScore.text = String.format("%.1f", score)
        }

        binding.clContent.setOnClickListener {
            listener?.invoke(message)
        }

        binding.actionMore.setOnClickListener {
            // An empty action string is passed when moreParam or its url is null.
            actionListener?.invoke(message, message.moreParam?.url ?: "")
        }

        binding.messageMore.setOnClickListener {
            binding.itemMessageTitle.setExpand(true)
            binding.itemMessageDesc.setExpand(true)
            it.isVisible = false
            message.isNew = false
            expandListener?.invoke(message)
        }

        binding.itemMessageTitle.setDisableTouche(true)
        binding.itemMessageDesc.setDisableTouche(true)
    }

    // Runs the "more" check once the description has been laid out as well
    private fun scheduleDescLayout() {
        binding.itemMessageDesc.post {
            updateMoreVisibility()
        }
    }

    private fun updateMoreVisibility() {
        val show = binding.itemMessageTitle.canExpand() || binding.itemMessageDesc.canExpand()
        binding.messageMore.isVisible = show
        // isNew records whether a "more" button is showing, and expanding the texts resets it to
        // false.
        message.isNew = show
    }

    /** Epoxy's after-props step (the row model calls it after binding): shows the message. */
    fun afterPropsSet() = bindMessage()

    companion object {
        /** The posted description step (NotificationBookItemRunnable kind 0): "more" once the description has its layout. */
        @JvmStatic
        fun refreshDescLayout(item: NotificationBookItem) = item.updateMoreVisibility()

        /** The posted layout step (its other kinds): the description's check is posted again. */
        @JvmStatic
        fun refreshLayout(item: NotificationBookItem) = item.scheduleDescLayout()

        /** The "more" button: both texts expand, the button goes, and the expand listener hears of it. */
        @JvmStatic
        fun onMessageMoreClick(item: NotificationBookItem, view: View) {
            // Same steps as the messageMore click handler, for callers that hold the item and the
            // clicked view.
            item.binding.itemMessageTitle.setExpand(true)
            item.binding.itemMessageDesc.setExpand(true)
            view.isVisible = false
            item.message.isNew = false
            item.expandListener?.invoke(item.message)
        }
    }
}
