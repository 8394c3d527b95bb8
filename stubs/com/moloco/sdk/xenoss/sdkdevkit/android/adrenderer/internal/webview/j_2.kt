// Stand-in for the Moloco SDK's ad-markup step (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview.j_2):
// the stand-in ad network serves its markup as it is.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview

object j_2 {
    @JvmStatic
    fun a(html: String): String = html
}
