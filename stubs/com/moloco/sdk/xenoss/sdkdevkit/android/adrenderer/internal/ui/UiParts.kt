// Stand-in for the Moloco SDK's ad UI parts (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui):
// the countdown button's states (v_2, with the counting state s_2) and the privacy button's click
// target b_2, which holds its link handler in a_4.
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

sealed class v_2

/** Counting down: [a] whether the timer runs, [b] and [c] its start and length. */
class s_2(@JvmField val a: Boolean, @JvmField val b: Any?, @JvmField val c: Any?) : v_2()

class b_2(@JvmField val a_4: Any?)
