/*
 * Holds up to six untyped captured values plus a kind in one ZeroArgFunction. Each branch of
 * invoke casts the fields to the types it expects, so a mismatched value throws ClassCastException
 * only when invoke runs, not at construction.
 */
package app.dispatch

import com.inmobi.media.Wl

import functions.ZeroArgFunction

import java.io.Serializable

import kotlin.jvm.internal.Ref

import org.xmlpull.v1.XmlPullParser

import runtime.ListenerHandle

import state.StateConverter
import state.StateHolder
import state.StateStore

/**
 * Deferred action over captured state: either a call into Wl's parser, or
 * refreshing a [StateHolder] and re-attaching it when its store or key changed.
 */
class StateInvoker(
    @JvmField val f0: Any?,
    @JvmField val f1: Any?,
    @JvmField val f2: Any?,
    @JvmField val f3: Serializable?,
    @JvmField val f4: Any?,
    @JvmField val f5: Any?,
    @JvmField val kind: Int,
) : ZeroArgFunction {
    override fun invoke(): Any? = when (kind) {
        0 ->
            Wl.a(f0 as XmlPullParser, f1 as Ref.BooleanRef, f2 as Wl, f3 as Ref.ObjectRef<*>, f4 as Ref.ObjectRef<*>, f5 as ArrayList<*>)
        else -> {
            val holder = f0 as StateHolder
            val converter = f1 as StateConverter
            val store = f2 as StateStore
            val key = f3 as String
            val args = f5 as Array<Any?>
            // The store is compared by identity but the key by equals. An equal but distinct store
            // object therefore counts as a change, while an equal key string does not.
            val modelChanged = holder.store !== store
            if (modelChanged) holder.store = store
            val keyChanged = holder.key != key
            if (keyChanged) holder.key = key
            holder.converter = converter
            holder.value = f4
            holder.args = args
            // Converter, value and args are always overwritten. The registration is dropped and
            // attach is called again only when one exists and the store or key changed. With a
            // null registration, nothing is re-attached even after a change.
            val l = holder.registration
            if (l != null && (modelChanged || keyChanged)) {
                (l as ListenerHandle).removeListener()
                holder.registration = null
                holder.attach()
            }
            // Returns Unit so that this branch, like the parser branch, produces a value for the
            // Any? result.
            Unit
        }
    }
}
