package androidx.compose.runtime

import androidx.collection.MutableObjectList
import androidx.compose.runtime.internal.AtomicInt
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException
import kotlin.jvm.internal.Ref

/**
 * A frame clock whose suspended callers are resumed with the frame time passed to `a(Long)`.
 *
 * The start action runs when the first waiter arrives. If it throws, all pending waiters are
 * resumed with the exception and later calls fail rather than suspend.
 */
class f_2(val a: n_2) : a1_2 {
    /**
     * This is the first failure of the start action. Once set, every later call resumes with it
     * instead of suspending.
     */
    var c: Throwable? = null
    val b = Any()

    // state: bits 0-26 = count, bits 27-30 = ticket (4-bit), bit 31 unused (sign)
    val d = AtomicInt(0)
    /**
     * [e] collects pending waiters. [f] is an empty spare that is swapped in at each frame, so the
     * two lists are reused.
     */
    var e = MutableObjectList<d>()
    var f = MutableObjectList<d>()

    /**
     * Resumes the waiters pending at the time of this call with [frameTime].
     * Waiters that arrive afterwards do not receive this frame.
     */
    fun a(frameTime: Long) {
        synchronized(b) {
            val current = e
            e = f
            f = current

            // Reset count but preserve head and bump it by 1
            while (true) {
                val oldPacked = d.get()
                val oldHead = (oldPacked ushr 27) and 0xF
                // The head advances modulo 16 and the count drops to zero, for example head 15
                // becomes 0. Handlers that hold the old ticket then leave the count alone.
                val newHead = (oldHead + 1) and 0xF
                val newPackedVal = newHead shl 27
                if (d.compareAndSet(oldPacked, newPackedVal)) break
            }

            current.forEach { w ->
                val action = w.a
                val c = w.b
                if (action != null && c != null) {
                    // A throwing action is captured and delivered only to its own waiter, so the
                    // remaining waiters still resume.
                    c.resumeWith(kotlin.runCatching { action(frameTime) })
                }
            }
            current.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun <R> e(onReceipt: (Long) -> R): R {
        return suspendCancellableCoroutine { continuation ->
            val waiter = androidx.compose.runtime.d()
            waiter.a = onReceipt
            waiter.b = continuation as CancellableContinuation<Any?>

            var shouldStart = false
            val ticket = Ref.IntRef()
            ticket.element = -1

            synchronized(b) {
                c?.let { error ->
                    continuation.resumeWithException(error)
                    return@suspendCancellableCoroutine
                }

                // Atomically increment the waiter count; bit 31 unused so no masking needed
                val newPacked: Int
                while (true) {
                    val oldPacked = d.get()
                    // The count lives in the low 27 bits. With head 2 and count 0 the state is 2
                    // shl 27 = 268435456, and adding 1 gives count 1 with ticket 2.
                    val newPackedVal = oldPacked + 1
                    if (d.compareAndSet(oldPacked, newPackedVal)) {
                        newPacked = newPackedVal
                        break
                    }
                }

                val newCount = newPacked and 0x07FFFFFF
                ticket.element = (newPacked ushr 27) and 0xF
                // Only the first waiter after a reset starts the clock.
                shouldStart = newCount == 1

                e.add(waiter)
            }

            // The handler is registered only after enqueueing. The failed path returned earlier,
            // so it never sees ticket -1.
            continuation.invokeOnCancellation(e_2(waiter, this@f_2, ticket))

            if (shouldStart) {
                try {
                    // The start action runs outside the lock, so other callers are not blocked
                    // while it runs.
                    a.invoke()
                } catch (throwable: Throwable) {
                    synchronized(b) {
                        // Only the first failure is recorded and broadcast; later failures are
                        // dropped.
                        if (c == null) {
                            c = throwable
                            e.forEach { w ->
                                w.b?.resumeWithException(throwable)
                            }
                            e.clear()
                            // Reset count to 0 while preserving and incrementing head
                            while (true) {
                                val oldPacked = d.get()
                                val oldHead = (oldPacked ushr 27) and 0xF
                                val newHead = (oldHead + 1) and 0xF
                                val newPackedVal = newHead shl 27
                                if (d.compareAndSet(oldPacked, newPackedVal)) break
                            }
                        }
                    }
                }
            }
        }
    }
}
