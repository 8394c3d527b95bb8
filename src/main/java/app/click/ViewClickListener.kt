/*
 * Forwards each click on a view as a Unit event to a presenter action. Disposing it removes the
 * click listener from the view.
 */
package app.click

import android.view.View
import app.rx.PresenterAction
import app.rx.ui.UiDisposable
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ViewClickListener(
    val view: View,
    val observer: PresenterAction<Unit>
) : UiDisposable(), View.OnClickListener {
    override fun onClick(v: View) {
        // Once hasDisposed is set, clicks are no longer forwarded, but they are still tracked.
        if (!hasDisposed.get()) {
            observer.onNext(Unit)
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    override fun onDispose() {
        view.setOnClickListener(null)
    }
}
