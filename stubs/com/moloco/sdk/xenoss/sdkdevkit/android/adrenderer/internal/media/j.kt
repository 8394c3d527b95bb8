// Stand-in for the Moloco SDK's media fetch step (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.j):
// the stand-in ad network serves no media files, so every fetch ends in the failed result e_2.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import kotlinx.coroutines.CoroutineScope

object j {
    /** The fetch of [url] through [service], as a block to run on a dispatcher. */
    @JvmStatic
    fun b(url: String, service: h_2, continuation: Any?): suspend CoroutineScope.() -> g_2 = { e_2 }
}

/** The media could not be fetched. */
object e_2 : g_2()
