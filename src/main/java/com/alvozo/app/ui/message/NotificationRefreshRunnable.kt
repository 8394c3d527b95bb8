/*
 * When the fragment is attached and visible, resets its visibility tracker, asks for a fresh check
 * and unregisters the model build listener. Otherwise it changes nothing.
 */
package com.alvozo.app.ui.message

class NotificationRefreshRunnable(private val fragment: NotificationFragment) : Runnable {
    override fun run() {
        val refreshTracker = fragment.visibilityTracker
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        refreshTracker.clearVisibilityStates()
        refreshTracker.requestVisibilityCheck()
        fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
    }
}
