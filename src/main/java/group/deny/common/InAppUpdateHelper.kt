/*
 * Wraps Play Core in-app updates for one activity and leaves the downloaded case to subclasses.
 * startUpdate asks the lazily built AppUpdateManager for update info. It starts the update flow
 * only when an update is available and the requested type is allowed, and it hands
 * installStateListener to the manager; that listener calls onUpdateDownloaded. completeUpdate2
 * asks the manager's service connection to complete the install, and onDestroy passes the listener
 * to the manager again.
 */
package group.deny.common

import android.app.Activity
import android.util.Log
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.appupdate.e_2
import com.google.android.play.core.appupdate.f_2
import com.google.android.play.core.appupdate.j_2
import com.google.android.play.core.install.InstallException
import com.google.android.play.core.install.model.UpdateAvailability
import app.ads.PlayCoreLogger
import app.locator.ServiceLocator

abstract class InAppUpdateHelper(activity: FragmentActivity) : LifecycleObserver {
    val appConfig = ServiceLocator.getFollowStore()
    /**
     * Built on first use from the constructor's activity; each cast to e_2 below needs the factory
     * to return that type.
     */
    val managerLazy = lazy { AppUpdateManagerFactory.create(activity) }
    val activity: Activity = activity

    val installStateListener = AppUpdateStateListener(this)
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        (getAppUpdateManager() as e_2).d(installStateListener)
    }

    fun getAppUpdateManager(): AppUpdateManager {
        return managerLazy.value
    }

    fun startUpdate(type: Int) {
        val task: Task<AppUpdateInfo> = getAppUpdateManager().appUpdateInfo
        val onSuccess: (AppUpdateInfo) -> Unit = {
            if (it.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (it.isUpdateTypeAllowed(type)) {
                    getAppUpdateManager().startUpdateFlow(it, activity, AppUpdateOptions.defaultOptions(type))
                }
            }
        }
        // Only a success listener is attached, so a failed lookup starts nothing. The
        // install-state listener is handed over on every call, whether or not a flow began.
        task.addOnSuccessListener(onSuccess)
        (getAppUpdateManager() as e_2).b(installStateListener)
    }

    /**
     * Reached through AppUpdateStateListener when the install state reports 11.
     */
    abstract fun onUpdateDownloaded()
    /** The downloaded update's install, as the main screen's dialogs ask for it. */
    fun handleClick() = completeUpdate2()

    fun completeUpdate2(){
        (getAppUpdateManager() as e_2).run {
            val service = a

            val packageName = c_3.packageName
            val connection = service.a_4
            // With no connection, it logs -9 at error priority when the PlayCore tag allows it,
            // builds a failed task with that code and returns.
            if (connection == null) {
                val logger = j_2.e
                val args = arrayOf<Any>(-9)
                if (Log.isLoggable("PlayCore", 6)) {
                    PlayCoreLogger.log(logger.tag, "onError(%d)", *args)
                }
                Tasks.forException<Any>(
                    InstallException(
                        -9
                    )
                )
                return
            }

            j_2.e.info("completeUpdate(%s)", packageName)
            val taskCompletionSource = TaskCompletionSource<Any>()
            // The completion request is posted to the connection's handler, so it runs on that
            // handler's thread rather than the caller's.
            connection.handler().post(
                f_2(
                    connection,
                    taskCompletionSource,
                    taskCompletionSource,
                    f_2(
                        service,
                        taskCompletionSource,
                        taskCompletionSource,
                        packageName,
                        1
                    ), 2
                )
            )

            taskCompletionSource.task
        }
    }
}
