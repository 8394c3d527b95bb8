/*
 * Captures a parser, a Wl instance and two boolean references so that a Wl.a overload can run
 * later through invoke. The public constructor used, told apart only by argument order, fixes
 * mode, and mode picks the overload that receives the captured values.
 */
package app.dispatch

import com.inmobi.media.Wl

import functions.ZeroArgFunction

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

/** Deferred call into Wl's parser; [mode] selects which argument order is used. */
class ParserInvoker private constructor(
    @JvmField val mode: Int,
    @JvmField val parser: XmlPullParser,
    @JvmField val holder: Wl,
    @JvmField val flagA: Ref.BooleanRef,
    @JvmField val flagB: Ref.BooleanRef,
) : ZeroArgFunction {
    constructor(parser: XmlPullParser, holder: Wl, flagA: Ref.BooleanRef, flagB: Ref.BooleanRef) :
        this(1, parser, holder, flagA, flagB)
    constructor(parser: XmlPullParser, flagA: Ref.BooleanRef, holder: Wl, flagB: Ref.BooleanRef) :
        this(0, parser, holder, flagA, flagB)
    /**
     * Mode 0 comes only from the constructor that takes flagA before holder. Every other mode uses
     * the holder-first overload.
     */
    override fun invoke(): Any? = when (mode) {
        0 -> Wl.a(parser, flagA, holder, flagB)
        else -> Wl.a(parser, holder, flagA, flagB)
    }
}
