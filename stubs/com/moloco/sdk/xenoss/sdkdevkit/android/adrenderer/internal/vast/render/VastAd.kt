// Stand-in for the Moloco SDK's parsed VAST ad (com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.a):
// the linear part [a] (with its media [a].f and its click-through [a].g), the companion [b], the
// tracking parts [c] and [d], and the non-linear DEC part [e].
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

class a(
    @JvmField val a: Linear,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Any?,
) {
    class Linear(@JvmField val f: Media, @JvmField val g: Any?)

    /** The media file; [n] is what the display tracking needs of it. */
    class Media(@JvmField val n: Any?)
}
