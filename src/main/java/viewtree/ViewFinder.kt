package viewtree

import android.app.Activity
import android.view.View

object ViewFinder {
    /** The root of [activity]'s window, or null without an activity or a window. */
    @JvmStatic
    fun rootView(activity: Activity?): View? = activity?.window?.decorView?.rootView
}
