package group.deny.google

import android.app.Service
import android.content.Intent
import android.os.IBinder

/** The app's push message service; push is a service that records nothing here, so it binds to nothing. */
class FCMService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
