/*
 * A retry tap puts the fragment's state helper into loading, asks the event helper to refresh,
 * then reports the click to Sensors autotrack.
 */
package com.alvozo.app.ui.rewards.exchange

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ExchangeRetryClickListener(val fragment: ExchangeFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.mStateHelper.showLoading()
        fragment.getEventHelper().refresh()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
