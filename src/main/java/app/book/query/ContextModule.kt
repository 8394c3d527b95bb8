package app.book.query

import android.content.Context
import app.updates.ManagerProvider
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory

/** The in-app update component's module: the application context, and the update manager made from it. */
class ContextModule(val context: Context) : ManagerProvider {
    override fun get(): AppUpdateManager = AppUpdateManagerFactory.create(context)
}
