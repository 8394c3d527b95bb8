// Stand-in for the Moloco SDK's renderable VAST ad (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad):
// its parts (x_2: the linear v_2, the companion t_2, the DEC u_2) and the ad made of them with its
// display tracking (l_2).
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad

sealed class x_2

class v_2(@JvmField val a: Any?) : x_2()

class t_2(@JvmField val a: Any?) : x_2()

class u_2(@JvmField val a: Any?) : x_2()

class l_2(@JvmField val a: List<x_2>, @JvmField val b: Any?)
