/*
 * When the fragment is visible and not detached, resets visibility states, asks for a fresh check
 * and unregisters modelBuildListener from exclusiveController.
 */
package app.channel

class HomeRefreshRunnable(val fragment: HomeFragment) : Runnable {

    override fun run() {
        if (!fragment.isDetached && fragment.isVisible) {
            fragment.visibilityTracker.clearVisibilityStates()
            fragment.visibilityTracker.requestVisibilityCheck()
            fragment.exclusiveController.removeModelBuildListener(fragment.modelBuildListener)
        }
    }
}
