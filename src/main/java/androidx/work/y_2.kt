package androidx.work

import app.common.util.AppUtils
import bridge.JsBridge

/**
 * The app's own share of a web page under this short name (kind 10, the JS bridge's startShare):
 * the title, text, image and link go to the system's share sheet.
 */
class y_2(
    val bridge: JsBridge,
    val title: String,
    val text: String?,
    val image: String?,
    val link: String?,
    val kind: Int,
) : Runnable {
    override fun run() {
        AppUtils.shareText(bridge.context, title, text, image, link)
    }
}
