package app.updates

import com.google.android.play.core.appupdate.AppUpdateManager

/** Hands out the in-app update manager (the update component's provider). */
interface ManagerProvider {
    fun get(): AppUpdateManager
}
