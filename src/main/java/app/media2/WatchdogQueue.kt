package app.media2

import okio.AsyncTimeout
import java.util.WeakHashMap
import java.util.concurrent.TimeUnit

/*
 * The watchdog queue CodecRouter keeps of timeouts (enqueueTimeout, awaitExpiredTimeout): its head
 * node, and each node's due time, successor and state, under the names it reads. Okio keeps its own
 * queue private, so these are the router's own; the caller holds the lock of AsyncTimeout.condition.
 */

private class QueueEntry {
    var timeoutAt = 0L
    var next: AsyncTimeout? = null
    var state = 0
}

private val entries = WeakHashMap<AsyncTimeout, QueueEntry>()

private var queueHead: AsyncTimeout? = null

private fun entryOf(node: AsyncTimeout): QueueEntry = entries.getOrPut(node) { QueueEntry() }

var AsyncTimeout.Companion.head: AsyncTimeout?
    get() = queueHead
    set(value) {
        queueHead = value
    }

/** How long the watchdog waits on an empty queue before it stops. */
val AsyncTimeout.Companion.IDLE_TIMEOUT_MILLIS: Long get() = TimeUnit.SECONDS.toMillis(60)

val AsyncTimeout.Companion.IDLE_TIMEOUT_NANOS: Long get() = TimeUnit.MILLISECONDS.toNanos(IDLE_TIMEOUT_MILLIS)

var AsyncTimeout.timeoutAt: Long
    get() = entryOf(this).timeoutAt
    set(value) {
        entryOf(this).timeoutAt = value
    }

var AsyncTimeout.next: AsyncTimeout?
    get() = entryOf(this).next
    set(value) {
        entryOf(this).next = value
    }

/** 2 once the node has timed out and left the queue. */
var AsyncTimeout.state: Int
    get() = entryOf(this).state
    set(value) {
        entryOf(this).state = value
    }
