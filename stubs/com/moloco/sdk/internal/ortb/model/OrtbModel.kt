// Stand-in for the Moloco SDK's OpenRTB bid-response models (com.moloco.sdk.internal.ortb.model):
// alignment enums, the three anchored positions and the player-UI layout built from them, and the
// ad-unit parts (g0_2 with its f, g, h and i parts, m0_2, e0) whose fields the code reads.
package com.moloco.sdk.internal.ortb.model

/** Horizontal alignment. */
enum class u_2 { Start, Center, End }

/** Vertical alignment. */
enum class F { Top, Bottom }

/** A position anchored at the top end. */
class i_2(@JvmField val a: u_2, @JvmField val b: F, @JvmField val c: Any?)

/** A position anchored at the bottom center. */
class b_2(@JvmField val a: u_2, @JvmField val b: F, @JvmField val c: Any?)

/** A position anchored at the top start. */
class e1_2(@JvmField val a: u_2, @JvmField val b: F, @JvmField val c: Any?)

/** The part of the layout that has no position of its own. */
class q_2

/** Where each control of the ad player sits. */
class g1_2(
    @JvmField val a: i_2,
    @JvmField val b: i_2,
    @JvmField val c: b_2,
    @JvmField val d: e1_2,
    @JvmField val e: q_2,
)

/** A list part: its value and its items, each holding its own value in a. */
class m0_2(@JvmField val a: Any?, @JvmField val b: List<m0_2.Item>?) {
    class Item(@JvmField val a: Any?)
}

/** Style of a countdown timer. */
class e0

/** An ad unit's rendering settings, with its optional parts f, g, h and i. */
class g0_2(
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val f: Part7?,
    @JvmField val g: Part3?,
    @JvmField val h: Style?,
    @JvmField val i: Pair?,
) {
    class Part7(
        @JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?,
        @JvmField val e: m0_2?, @JvmField val f: Any?, @JvmField val g: Any?,
    )

    class Part3(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: m0_2?)

    /** Colours and sizes: null entries take the renderer's defaults. */
    class Style(
        @JvmField val a: Any?, @JvmField val b: String?, @JvmField val c: String?,
        @JvmField val d: Int?, @JvmField val e: Int?,
    )

    class Pair(@JvmField val a: Any?, @JvmField val b: Any?)
}

/** The bid whose ad is being shown. */
class v_2
