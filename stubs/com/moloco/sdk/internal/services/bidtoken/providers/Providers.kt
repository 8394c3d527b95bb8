// Stand-in for the Moloco SDK's bid-token signal providers (com.moloco.sdk.internal.services.bidtoken.providers):
// each holds the source it reads (SDK state, privacy settings, memory, app, device, network, ...);
// l_2 holds the list of them. They are only built here; nothing reads them.
package com.moloco.sdk.internal.services.bidtoken.providers

import android.app.ActivityManager
import android.content.Context

/** One provider of bid-token signals. */
interface j_2

/** Whether the SDK is initialized, as set in [a]. */
class v_2 : j_2 {
    @JvmField
    var a: Boolean = false
}

class u_2(@JvmField val a: Any?) : j_2

class r_2(@JvmField val a: ActivityManager) : j_2

class e_2(@JvmField val a: Context) : j_2

class t_2(@JvmField val a: com.moloco.sdk.internal.services.c) : j_2

class i_2(@JvmField val a: com.moloco.sdk.internal.services.u_2) : j_2

class c(@JvmField val a: com.moloco.sdk.internal.services.n_2) : j_2

class n_2(@JvmField val a: Any?, @JvmField val b: com.moloco.sdk.internal.services.f_2) : j_2

class g_2(@JvmField val a: com.moloco.sdk.internal.services.t_2) : j_2

class b_2(@JvmField val a: com.moloco.sdk.internal.services.k_2) : j_2

class p(@JvmField val a: Any?) : j_2

class x_2(@JvmField val a: Context) : j_2

class l_2(@JvmField val a: List<j_2>)
