/*
 * Styles the status bar of each activity as it starts and, on resume, re-subscribes the action
 * dialog delegate of a BaseActivity that comes back after a pause. It keeps a weak reference to
 * the last resumed activity and the time of the last pause. onActivityPaused stamps pausedAt, and
 * onActivityResumed reads it before replacing the reference.
 */
package com.alvozo.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.navigation.NavigationUtils
import app.ui.StatusBarHelper
import java.lang.ref.WeakReference

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    /**
     * Weak, so a finished activity can still be collected; null until the first resume.
     */
    var activityRef: WeakReference<Activity>? = null
    val excludedActivities: MutableList<String> = mutableListOf("MainActivity")

    var pausedAt: Long = 0L

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // 检测是否是半透明状态栏主题的Activity
        val attrs = activity.theme.obtainStyledAttributes(intArrayOf(android.R.attr.windowTranslucentStatus))
        // False when the theme leaves the attribute unset.
        val isTranslucent = attrs.getBoolean(0, false)
        attrs.recycle()

        if (isTranslucent) {
            // 半透明Activity单独处理状态栏
            NavigationUtils.applyTranslucentStatus(activity.window)
        }

        // 列表中的Activity单独设置状态栏样式
        val activityName = activity.javaClass.simpleName
        if (activityName in excludedActivities) {
            StatusBarHelper.setLightStatusBar(activity.window, true)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (activityRef?.get() == activity) {
            val now = System.currentTimeMillis()
            // Gap in milliseconds: paused at 1000 and resumed at 1050 gives 50, so it is skipped;
            // resumed at 1200 gives 200, so it re-subscribes.
            if (now - pausedAt > 100 && activity is BaseActivity) {
                (activity.dialogFragment as? ActionDialogDelegateFragment)?.ensureSubscribe("APP")
            }
        }
        activityRef = WeakReference(activity)
        if (activity.javaClass.name.startsWith("com.alvozo")) {
            WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        pausedAt = System.currentTimeMillis()
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
