/*
 * One class serves several unrelated roles, and the constructor used sets which one through kind.
 * Each constructor also decides what primary and secondary hold, and the methods cast them back to
 * those types. The pending flag is shared state whose meaning depends on kind. It marks an open
 * transaction, a registered receiver, the kind 6 flag, or the paused state that toString prints.
 * The companion holds a lazily built singleton and two transaction finishers. One runs the queued
 * actions, and the other applies the recorded states and then empties the map.
 */
package app.network

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import androidx.collection.t_2
import androidx.compose.runtime.collection.e_2
import androidx.compose.runtime.w0_2
import androidx.compose.ui.focus.FocusStateImpl
import androidx.compose.ui.focus.l_2
import androidx.compose.ui.focus.w_2
import androidx.compose.ui.input.pointer.o
import androidx.compose.ui.input.pointer.r_2
import androidx.compose.ui.node.k_2
import androidx.compose.ui.platform.n0_2
import androidx.media3.exoplayer.c0_2
import com.alvozo.app.ui.comment.dialog.CommentDetailDialog
import com.alvozo.app.ui.comment.dialog.OnCommentPostedListener
import io.reactivex.functions.Action
import model.CommentItem
import app.comment2.CommentDetailReplyTitle
import user.UserSession
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap

/**
 * Library internals (Glide connectivity monitor and request tracker, Compose focus transactions and
 * pointer lookup, media3 becoming-noisy receivers) that sat in StateHolder; nothing in the app
 * constructs these kinds, so this file stays out of the build.
 */
class StateHolderInternals {
    /**
     * Fixed by each constructor. Methods that cast primary or secondary rely on it matching the
     * constructor that built the holder.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the monitor for kind 0 and the collection for kind 2. Kinds 3 and 5 keep the
     * application context, kind 6 the intent, and kind 4 a weak-keyed set. Any other type keeps a
     * LinkedHashMap.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val secondary: Any?

    @JvmField
    var pending: Boolean = false

    /**
     * The singleton is built at most once per process by getInstance.
     */
    companion object {
        /**
         * It is volatile so a thread that reads it outside the lock sees a fully constructed
         * holder.
         */
        @Volatile
        @JvmField
        var instance: StateHolder? = null

        @JvmStatic
        fun getInstance(context: Context): StateHolder {
            // Double-checked locking reads once without the lock. If two threads race past that
            // first check, the second read inside the lock lets only one of them construct.
            return instance ?: synchronized(StateHolder::class.java) {
                // It keeps the application context, so the long-lived singleton does not hold an
                // activity.
                instance ?: StateHolder(context.applicationContext).also { instance = it }
            }
        }

        /** Runs the queued actions, then drops them and the recorded entries. */
        @JvmStatic
        fun cancelTransaction(holder: StateHolder) {
            val actions = holder.secondary as e_2<*>
            val size = actions.c
            // The guard is needed because a do-while body runs once before its test. Without it,
            // an empty queue would still invoke the element at index 0.
            if (size > 0) {
                val elements = actions.a
                // With size 3 this runs indices 0, 1 and 2, and stops when ++index reaches 3.
                var index = 0
                do {
                    (elements[index] as Action).invoke()
                } while (++index < size)
            }
            actions.f()
            (holder.primary as LinkedHashMap<*, *>).clear()
            // It is reset only after the actions ran and the entries were dropped.
            // commitTransaction does the same.
            holder.pending = false
        }

        /** Applies the state recorded for each node by its owner, then clears the nodes. */
        @JvmStatic
        fun commitTransaction(holder: StateHolder) {
            val states = holder.primary as LinkedHashMap<w_2, FocusStateImpl>

            for (node in states.keys) {
                val owner = k_2.f(node)

                // If a node has no recorded state, this throws partway through. Nodes already
                // visited keep their new state, and the map and pending are left as they were.
                val state = ((owner.focusOwner as l_2).c_3.c_3 as LinkedHashMap<*, *>)[node] as FocusStateImpl?
                    ?: throw IllegalStateException("committing a node that was not updated in the current transaction")
                node.p_2 = state
            }

            // The map is cleared after the loop, since removing entries while iterating its keys
            // would throw ConcurrentModificationException.
            states.clear()
            holder.pending = false
        }
    }

    constructor(context: Context) {
        kind = 0
        secondary = HashSet<Any>()

        // The monitor gets its supplier, the change handler bound to this holder and a kind 0
        // callback adapter. That adapter posts availability changes to the main looper.
        val supplier = com.bumptech.glide.load.engine.n_2(n0_2(context, false))
        val listener = ConnectivityChangeHandler(this)
        val monitor = w0_2()
        monitor.d_3 = NetworkCallbackAdapter(monitor, 0)
        monitor.c_3 = supplier
        monitor.b = listener

        this.primary = monitor
    }

    constructor(collection: t_2, event: androidx.work.impl.model.c) {
        kind = 2
        primary = collection
        secondary = event
    }

    /**
     * Kinds 3 and 5 differ only in the listener type and the final argument, 0 or 1, passed to the
     * receiver. Pending starts false, so unregister does nothing until it is set.
     */
    constructor(context: Context, handler: Handler, listener: c0_2) {
        kind = 3
        primary = context.applicationContext
        secondary = androidx.media3.exoplayer.a(this, handler, listener, 0)
    }

    constructor(context: Context, handler: Handler, listener: com.google.android.exoplayer2.p) {
        kind = 5
        primary = context.applicationContext
        secondary = androidx.media3.exoplayer.a(this, handler, listener, 1)
    }

    /**
     * Kind 6 reuses pending to carry the given flag.
     */
    constructor(intent: Intent, content: Bundle?, flag: Boolean) {
        kind = 6
        primary = intent
        secondary = content
        pending = flag
    }

    constructor(type: Int) {
        this.kind = type

        when (type) {
            4 -> {
                // The weak-keyed set lets an entry go once nothing else holds it strongly.
                this.primary = Collections.newSetFromMap<Any>(java.util.WeakHashMap())
                this.secondary = HashSet<Any>()
            }
            else -> {
                this.primary = LinkedHashMap<Any, Any>()
                // The LinkedHashMap and the 16-slot action array are what the companion's
                // transaction functions cast back.
                this.secondary = e_2(arrayOfNulls<Action>(16))
            }
        }
    }

    /**
     * A null request answers true and does nothing. Otherwise the request is removed from both
     * sets. The call answers true and clears the request if either set held it. For example, a
     * request only in secondary gives removed = false and a true remove, so the result is true and
     * the request is cleared.
     */
    fun clearAndRemove(request: com.bumptech.glide.request.c?): Boolean {
        var result = false

        if (request == null) {
            result = true
        } else {
            val removed = (primary as MutableSet<Any>).remove(request)
            // Both removals always run: primary's on the line above, and secondary's as the left
            // operand of &&.
            if (!(secondary as HashSet<Any>).remove(request) && !removed) {
                result = false
            } else {
                result = true
            }

            if (result) {
                request.clear()
            }
        }

        return result
    }

    fun isPointerDown(pointerId: Long): Boolean {
        val pointer = ((secondary as androidx.work.impl.model.c).b as List<*>).firstOrNull { o.a((it as r_2).a, pointerId) }
        // Answers false when no entry matches pointerId.
        return (pointer as r_2?)?.h ?: false
    }

    fun unregister() {
        when (kind) {
            3 -> {
                val receiver = secondary as androidx.media3.exoplayer.a
                val context = (primary as Context)
                // Pending guards the call, because unregisterReceiver throws
                // IllegalArgumentException for a receiver that is not registered. Clearing it
                // afterwards makes a second call do nothing.
                if (pending) {
                    context.unregisterReceiver(receiver)
                    pending = false
                }
            }
            else -> {
                val receiver = secondary as androidx.media3.exoplayer.a
                val context = (primary as Context)
                if (pending) {
                    context.unregisterReceiver(receiver)
                    pending = false
                }
            }
        }
    }

    override fun toString(): String = when (kind) {
        // Kind 4 reports the weak set's current size and pending under the name isPaused.
        4 -> "${super.toString()}{numRequests=${(primary as Set<*>).size}, isPaused=${pending}}"
        else -> super.toString()
    }
}
