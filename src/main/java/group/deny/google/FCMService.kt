package group.deny.google

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.emailbind.DispatchingInvoker
import com.alvozo.app.ui.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.hotbuku.hotbuku.R

/**
 * The app's push message service: a message's notification is posted through the service's
 * notification manager (DispatchingInvoker kind 16); its tap opens MainActivity with the message's
 * link as the "deeplink" extra, which MainActivity opens.
 */
class FCMService : FirebaseMessagingService() {
    override fun onMessageReceived(message: RemoteMessage) {
        val notification = message.notification ?: return
        val manager = DispatchingInvoker(this, 16).invoke() as NotificationManager
        manager.createNotificationChannel(NotificationChannel("hotbuku-push-channel", "App Notifications", NotificationManager.IMPORTANCE_DEFAULT))
        val id = System.currentTimeMillis().toInt()
        val open = Intent(this, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra("deeplink", notification.link?.toString().orEmpty())
        manager.notify(id, NotificationCompat.Builder(this, "hotbuku-push-channel").setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(notification.title).setContentText(notification.body).setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(this, id, open, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
            .build())
    }
}
