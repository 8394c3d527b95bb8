package com.alvozo.app.ui.message

import functions.Callback2
import app.model.DLMessage
import com.xm.analytics.SensorsAnalytics
import org.json.JSONObject

/**
 * index picks which controller handler receives the message. p1 must be a DLMessage, or the
 * cast throws.
 */
class MessageExpandTracker(val controller: NotificationController, val index: Int) : Callback2 {
    override fun invoke(p1: Any?): Any? = when (index) {
        1 -> NotificationController.onMessageRead(controller, p1 as DLMessage)
        3 -> NotificationController.onMessageAction(controller, p1 as DLMessage)
        4 -> NotificationController.onMessageShow(controller, p1 as DLMessage)
        0 -> NotificationController.onMessageClick(controller, p1 as DLMessage)
        2 -> NotificationController.onMessageOpen(controller, p1 as DLMessage)
        else -> {
            // 上报消息展开事件
            val message = (p1 as DLMessage)
            val messageId = message.id.toString()
            val type = controller.type.toString()
            // book_id is added only when the message has a book, so the event omits the key
            // instead of sending null.
            val bookId = message.book?.id?.toString()
            val hasImage = message.image.isNotEmpty()
            val properties = JSONObject().apply {
                put("msg_id", messageId)
                put("type", type)
                if (bookId != null) {
                    put("book_id", bookId)
                }
                put("has_image", hasImage)
            }
            SensorsAnalytics.sensorsApi?.track("message_item_expand", properties)
            // Any index outside 0 to 4 reports the expand event and returns Unit.
            Unit
        }
    }

}
