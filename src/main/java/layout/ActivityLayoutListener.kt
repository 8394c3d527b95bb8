package layout

import android.app.Activity
import android.view.ViewTreeObserver
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The layout listener that AppUtils.attachLayoutListener hangs on an activity's root view, one per
 * activity (keyed by its hashCode in [listeners]), for the app-event tracking of its views. That
 * tracking belongs to an analytics service, which records nothing here: a layout pass and
 * [startTracking] change nothing.
 */
class ActivityLayoutListener(activity: Activity) : ViewTreeObserver.OnGlobalLayoutListener {
    val activityRef = WeakReference(activity)

    /** True while the listener is registered on the root view's observer. */
    val attached = AtomicBoolean(false)

    fun startTracking() {}

    override fun onGlobalLayout() {}

    companion object {
        @JvmStatic
        val listeners = HashMap<Int, ActivityLayoutListener>()
    }
}
