package com.alvozo.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import functions.Callback2
import functions.TwoArgCallback
import util.TimeUtils
import app.model.DLMessage
import app.ui.binding.ItemMessageBinding
import com.hotbuku.hotbuku.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Row view for one message. Set message and sameDay before bindMessage, since message is lateinit
 * and reading it unset throws.
 */
class NotificationItem(context: Context) : FrameLayout(context) {

    // 绑定视图
    private val binding: ItemMessageBinding by lazy {
        ItemMessageBinding.inflate(LayoutInflater.from(context), this, true)
    }

    // 操作监听器
    var actionListener: TwoArgCallback? = null
    // 消息监听器
    var listener: Callback2? = null
    var visibleChangeListener: TwoArgCallback? = null
    var fullVisibleChangeListener: TwoArgCallback? = null
    var sameDay = false

    // 消息数据
    lateinit var message: DLMessage

    // 绑定消息内容到视图
    fun bindMessage() {

        if (sameDay) {
            // 同一天的消息不显示时间
            binding.messageCreateTime.visibility = View.GONE
        } else {
            binding.messageCreateTime.visibility = View.VISIBLE

            // createTime is in seconds and is scaled to milliseconds before comparing. For
            // example, 1,700,000,000 s becomes 1,700,000,000,000 ms.
            val today = TimeUtils.startOfDay(System.currentTimeMillis())
            // At or after today's midnight shows "today". Within the 86,400,000 ms before midnight
            // shows "yesterday". Anything older shows a formatted date.
            if (today <= message.createTime * 1000L) {
                // 今天
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if ((today - 24 * 3600 * 1000) <= message.createTime * 1000L) {
                // 昨天
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                // 显示日期
                val time = message.createTime * 1000L
                // The pattern comes from a string resource, so field order follows the app's
                // localized resources.
                val format: DateFormat = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = time
                binding.messageCreateTime.text = format.format(calendar.time)
            }
        }

        // 消息内容
        binding.itemMessageDesc.text = message.content
        binding.itemMessageTitle.text = message.title
        // Empty content hides the description rather than leaving a blank line.
        binding.itemMessageDesc.visibility = if (message.content.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 未读标记
        binding.itemMessageHint.visibility = if (message.readStatus == 0) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // 整条内容点击
        if (message.deepLink.isNotEmpty()) {
            // 有内容点击跳转
            binding.messageViewMore.visibility = View.VISIBLE
            // Only rows with a deep link get a whole-content click (type 0). The more button
            // always gets type 1.
            binding.clContent.setOnClickListener(PresenterAction(this@NotificationItem, 0))
        } else {
            // 无内容点击跳转
            binding.messageViewMore.visibility = View.GONE
        }

        // 更多操作
        binding.actionMore.setOnClickListener(PresenterAction(this@NotificationItem, 1))
    }

    companion object {
        const val DEFAULT_TYPE: Int = 0
    }
}
