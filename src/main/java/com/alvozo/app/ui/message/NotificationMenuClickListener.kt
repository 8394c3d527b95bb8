/*
 * Acts on the more menu's detail button (direction 0) or mark-read button (any other value) for
 * one message. It then hides the popup through the dispatcher that showed it. Marking read goes
 * through the view model, which reloads the list once the server accepts the request.
 */
package com.alvozo.app.ui.message

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.xm.analytics.SensorsAnalytics
import app.model.DLMessage
import app.navigation.UriRouter
import org.json.JSONObject
import app.dispatch3.Dispatcher

class NotificationMenuClickListener(
    private val fragment: NotificationFragment,
    private val item: DLMessage,
    private val controller: NotificationController,
    private val dispatcher: Dispatcher,
    private val direction: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (direction) {
            0 -> {
                UriRouter().openUrlWithSource(fragment.requireContext(), item.deepLink)
                // Only unread messages, with readStatus 0, are sent to the server, which spares a
                // request and a reload for messages already read.
                if (item.readStatus == 0) {
                    fragment.viewModel.markRead(intArrayOf(item.id))
                }
                SensorsAnalytics.trackMessageItemClick(
                    item.id.toString(),controller.type.toString(),item.book?.id?.toString(),item.image.isNotEmpty(),
                    item.isNew)
                dispatcher.hideHighlight()
            }
            else -> {
                with(fragment.viewModel) {
                    // There is no readStatus check here, because the popup shows this option only
                    // for unread messages.
                    markRead(intArrayOf(item.id))
                }
                val messageId = item.id.toString()
                val messageType = controller.type.toString()
                val bookId = item.book?.id?.toString()
                val hasImage = item.image.isNotEmpty()
                val isFold = item.isNew
                val properties: JSONObject =
                    androidx.media3.exoplayer.emptyJsonObject(messageId, "messageId", messageType, "messageType")
                properties.put("msg_id", messageId)
                properties.put("type", messageType)
                // book_id is left out for messages without a book, and has_image is false when
                // image is empty.
                if (bookId != null) {
                    properties.put("book_id", bookId)
                }
                properties.put("has_image", hasImage)
                properties.put("is_fold", isFold)
                val sensorsApi: SensorsDataAPI? = SensorsAnalytics.sensorsApi
                // With no analytics instance the event is dropped.
                sensorsApi?.track("message_item_mark", properties)
                dispatcher.hideHighlight()
            }
        }
    }


}
