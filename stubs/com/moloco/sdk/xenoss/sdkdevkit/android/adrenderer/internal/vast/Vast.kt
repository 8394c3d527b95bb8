// Stand-in for the Moloco SDK's VAST services (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast):
// the VAST service contract (c), its loader (k_2), the VAST event tracker (p) and its factory (q_2).
// No VAST document is fetched here: the loader answers every load with a failure that says so.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast

import android.content.Context
import com.moloco.sdk.internal.a0_2
import com.moloco.sdk.internal.c0_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.c as InternalError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a as VastAd
import kotlin.time.Duration

interface c

class k_2(@JvmField val context: Context) : c {
    /** Loads the VAST document at [url] for the impression [mtid]. */
    suspend fun i(url: String, mtid: String, isNative: Boolean): c0_2<*, *> =
        a0_2(InternalError("VAST loading is not available: $url"))

    /** Fetches the media of [ad] within [timeout]. */
    suspend fun h(ad: VastAd, timeout: Duration): c0_2<*, *> =
        a0_2(InternalError("VAST media fetching is not available"))
}

/** Tracks VAST events; it records nothing anywhere. */
class p

object q_2 {
    @JvmStatic
    fun a(): p = p()
}
