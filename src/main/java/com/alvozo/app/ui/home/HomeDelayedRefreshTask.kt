/*
 * When the fragment is attached and visible, requests a visibility check, enables change callbacks
 * and then unregisters the fragment's model build listener.
 */
package com.alvozo.app.ui.home

class HomeDelayedRefreshTask(
    private val fragment: HomeFragment
) : Runnable {

    override fun run() {
        if (fragment.isDetached || !fragment.isVisible) {
            return
        }
        fragment.visibilityTracker.requestVisibilityCheck()
        fragment.visibilityTracker.onChangedEnabled = true
        fragment.homeController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
