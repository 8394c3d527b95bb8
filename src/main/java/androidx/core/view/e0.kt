package androidx.core.view

import android.view.View

/**
 * The reader's delayed task on its root view (kind 4, posted 50 ms before the top and bottom bars
 * slide back in): the status and navigation bars that org.spongycastle.i18n.a.q hid when the bars
 * slid out are shown again. The layout flags stay, so the page does not move.
 */
class e0(val view: View, val kind: Int) : Runnable {
    override fun run() {
        view.systemUiVisibility =
            view.systemUiVisibility and (View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION).inv()
    }
}
