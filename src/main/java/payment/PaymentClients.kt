package payment

import android.content.Context
import app.model.PaymentChannel
import group.deny.platform_api.payment.PaymentListener
import group.deny.platform_google.payment.GooglePaymentClient

/**
 * The payment clients of a screen, by channel code: Google Play has an in-app billing client;
 * other channels pay on their own page and have none.
 */
object PaymentClients {
    @JvmStatic
    fun create(context: Context, listener: PaymentListener, channels: List<PaymentChannel>): LinkedHashMap<String, PaymentClient> {
        val clients = LinkedHashMap<String, PaymentClient>()
        for (channel in channels) {
            if (channel.channelCode == "googleplay") {
                clients[channel.channelCode] = GooglePaymentClient(context, listener)
            }
        }
        return clients
    }
}
