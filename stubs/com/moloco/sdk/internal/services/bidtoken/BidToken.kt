// Stand-in for the Moloco SDK's bid-token services (com.moloco.sdk.internal.services.bidtoken):
// the server bid-token client (c) with its device info (f_2) and time sync (i_2), its parser
// holder (q_2), the server bid-token service (r_2), the device-info source (n_2), the privacy
// source (p), the token data provider (o) and the bid-token service (k_2). Each holds what it is
// built from; no token is requested or made here.
package com.moloco.sdk.internal.services.bidtoken

import kotlinx.coroutines.CoroutineScope

class i_2

class f_2(
    @JvmField val a: String,
    @JvmField val b: String,
    @JvmField val c: String,
    @JvmField val d: String,
)

class c(@JvmField val a: Any?, @JvmField val b: i_2, @JvmField val c: f_2)

class q_2(@JvmField val a: Any?, @JvmField val b: Any?)

class r_2(@JvmField val a: c, @JvmField val b: CoroutineScope, @JvmField val c: q_2)

class n_2(@JvmField val a: Any?, @JvmField val b: com.moloco.sdk.internal.services.f_2)

class p(@JvmField val a: Any?)

class o(@JvmField val a: Any?, @JvmField val b: n_2, @JvmField val c: Any?, @JvmField val d: Any?)

class k_2(@JvmField val a: r_2, @JvmField val b: o)
