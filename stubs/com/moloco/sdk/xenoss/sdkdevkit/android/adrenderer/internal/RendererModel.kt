// Stand-in for the Moloco SDK's renderer models in com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal:
// the ad's rendering settings (f0_2) and its parts (i0_2, g0_2, k0_2, h0_2), built from the bid
// response's models; link handling (ExternalLinkHandler, m0_2, n0_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal

import android.content.Context
import android.content.Intent
import android.net.Uri

class f0_2(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
    @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val g: i0_2?, @JvmField val h: g0_2?,
    @JvmField val i: k0_2?,
)

class i0_2(
    @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
    @JvmField val e: h0_2?, @JvmField val f: Any?, @JvmField val g: Any?,
)

class g0_2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: h0_2?)

/** Colours (as #AARRGGBB text) and sizes of a control. */
class k0_2(
    @JvmField val a: Any?, @JvmField val b: String, @JvmField val c: String,
    @JvmField val d: Int, @JvmField val e: Int,
)

/** A value with its list of items. */
class h0_2(@JvmField val a: Any?, @JvmField val b: List<Any?>)

/** Opens links that leave the ad. */
interface ExternalLinkHandler {
    fun a(url: String): Boolean
}

interface m0_2

/** Opens the link in whatever app of the device handles it. */
class n0_2(private val context: Context) {
    fun a(url: String): Boolean {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) == null) return false
        context.startActivity(intent)
        return true
    }
}
