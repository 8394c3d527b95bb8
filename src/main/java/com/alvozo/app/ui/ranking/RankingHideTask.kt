/*
 * Unless the fragment is detached or hidden, resets and reruns the row visibility check, then
 * stops listening for model builds.
 */
package com.alvozo.app.ui.ranking

class RankingHideTask(private val fragment: RankingFragment2): Runnable {

    override fun run()  {
        if (fragment.isDetached || !fragment.isVisible) return

        fragment.visibilityTracker.clearVisibilityStates()
        fragment.visibilityTracker.requestVisibilityCheck()

        fragment.mController.removeModelBuildListener(fragment.modelBuildListener)
    }
}
