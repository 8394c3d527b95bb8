/*
 * Clickable text span that, on tap, hands its token's value to the parser's listener when one is
 * set, then passes the tapped view to SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package app.ui

import android.view.View
import app.span.TouchableSpan
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LinkSpan(private val parser: MarkupParser, private val token: Token, linkColor: Int, pressColor: Int) : TouchableSpan(linkColor, pressColor, true) {
    override fun onClick(widget: View) {
        parser.listener?.onAction(token.value)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
