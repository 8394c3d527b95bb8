// Stand-in for the Moloco SDK's native-ad asset models (com.moloco.sdk.internal.publisher.nativead.model):
// the four asset kinds (e_2: a title/text, b_2 an image, c a data field, d a video), the four
// prepared forms (l_2: h_2, i_2, j_2, k_2) and the prepared set m_2.
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a as VastAd

/** One asset of a native ad: its id [a] and whether the ad needs it ([b]). */
sealed class e_2(@JvmField val a: Int, @JvmField val b: Boolean)

/** A text asset, ready as it comes. */
class a(id: Int, required: Boolean, @JvmField val c: String) : e_2(id, required)

/** An image asset, fetched from the URL [c]. */
class b_2(id: Int, required: Boolean, @JvmField val c: String) : e_2(id, required)

/** A data asset, ready as it comes. */
class c(id: Int, required: Boolean, @JvmField val c: String) : e_2(id, required)

/** A video asset, loaded from the VAST document [c]. */
class d(id: Int, required: Boolean, @JvmField val c: String) : e_2(id, required)

/** A prepared asset. */
sealed class l_2

class h_2(@JvmField val a: com.moloco.sdk.internal.publisher.nativead.model.a) : l_2()

class i_2(@JvmField val a: b_2, @JvmField val b: Uri) : l_2()

class j_2(@JvmField val a: c) : l_2()

class k_2(@JvmField val a: d, @JvmField val b: VastAd) : l_2()

/** The prepared assets by id, per kind, and the assets that failed with their errors. */
class m_2(
    @JvmField val a: Map<Int, h_2>,
    @JvmField val b: Map<Int, i_2>,
    @JvmField val c: Map<Int, j_2>,
    @JvmField val d: Map<Int, k_2>,
    @JvmField val e: List<Pair<e_2, Any?>>,
)
