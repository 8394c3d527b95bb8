package androidx.compose.runtime

import kotlin.jvm.internal.Ref

// Cancellation handler: detaches the waiter and drops it from the count while its ticket is still current.
class e_2(
    val a: d,
    val b: f_2,
    val c: Ref.IntRef
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        a.a = null
        a.b = null
        val state = b.d
        val ticketVal = c.element
        while (true) {
            val oldPacked = state.get()
            val oldHead = (oldPacked ushr 27) and 0xF
            // Decrement only while the ticket is current; after a frame or failure the count is
            // already zero, and subtracting would borrow into the head bits.
            val newPacked = if (oldHead == ticketVal) oldPacked - 1 else oldPacked
            if (state.compareAndSet(oldPacked, newPacked)) break
        }
    }
}
