package com.alvozo.app.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import functions.ZeroArgFunction
import app.genre.models.ReadAllClickListener
import app.ui.binding.MessageReadBinding
import com.hotbuku.hotbuku.R

/**
 * Header for a message list. Set type and showReadAll, then call bindView.
 */
class NotificationTopItem(context: Context) : FrameLayout(context) {
    // 视图绑定
    private val binding: MessageReadBinding by lazy {
        MessageReadBinding.inflate(LayoutInflater.from(context), this, true)
    }
    // 标题类型
    var type: Int = 0
    // 是否显示全部已读按钮
    var showReadAll: Boolean = false
    // 回调监听器
    var listener: ZeroArgFunction? = null
    // 获取类型资源
    private fun getTopResByType(): String = when (type) {
        // Types 1 and 3 to 5 prefix the list title with a category name, and 2 uses its own
        // string. Any other value falls back to the plain list title.
        2 -> context.getString(R.string.notification_activity)
        3 -> "${context.getString(R.string.notification_head_comment)} ${context.getString(R.string.message_list_title)}"
        4 -> "${context.getString(R.string.notification_head_follow)} ${context.getString(R.string.message_list_title)}"
        5 -> "${context.getString(R.string.notification_head_writer)} ${context.getString(R.string.message_list_title)}"
        1 -> "${context.getString(R.string.notification_head_system)} ${context.getString(R.string.message_list_title)}"
        else -> context.getString(R.string.message_list_title)
    }

    // 绑定视图
    fun bindView() {
        // 显示类型标题
        binding.messageTitle.text = getTopResByType()
        // 显示全部已读按钮
        binding.readAllMessage.visibility = if (showReadAll) View.VISIBLE else View.GONE
        // The click handler is attached only when the button is shown. 21 is the type code passed
        // to ReadAllClickListener.
        if (showReadAll) {
            // 全部已读按钮点击事件
            binding.readAllMessage.setOnClickListener(ReadAllClickListener(this@NotificationTopItem, 21))
        }
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
