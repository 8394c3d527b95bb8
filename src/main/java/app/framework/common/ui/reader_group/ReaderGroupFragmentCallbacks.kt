package app.framework.common.ui.reader_group

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import group.mix.ad.fragment.AdDelegateFragment

/**
 * Fragment lifecycle callbacks specifically for handling auto-reading behavior
 * Manages autoreading state based on fragment lifecycle events
 */
class ReaderGroupFragmentCallbacks(
    val readerFragment: ReaderGroupFragment
) : FragmentManager.FragmentLifecycleCallbacks() {


    /**
     * The check runs only while the controller state is 2. Ad fragments never block resuming, but
     * any other added, attached, started fragment does.
     */
    override fun onFragmentStopped(fm: FragmentManager, f: Fragment) {
        val currentFragment = readerFragment
        // Resume auto reading once no started fragment other than an ad fragment is left
        if (currentFragment.mAutoReadingController.state == 2) {
            var hasVisibleNonAdFragment = false
            for (subFragment in fm.fragments) {
                if (subFragment !is AdDelegateFragment 
                    && subFragment.isAdded 
                    && !subFragment.isDetached 
                    && subFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    hasVisibleNonAdFragment = true
                    break
                }
            }
            
            if (!hasVisibleNonAdFragment) {
                currentFragment.mAutoReadingController.resume()
            }
        }
    }

    // Pause auto reading for the fragments listed in bottomSheetNames
    override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
        val currentFragment = readerFragment
        // Matching is by simple class name, so any class whose name is in bottomSheetNames pauses
        // reading, whatever its package.
        val fragmentName = f.javaClass.simpleName

        if (currentFragment.mAutoReadingController.isPlaying
            && fragmentName in currentFragment.bottomSheetNames) {
            currentFragment.mAutoReadingController.pause()
        }
    }
}
