package app.cache

import kotlin.jvm.internal.Ref

// Reuses an existing entry younger than 8000 ms (and flags the hit); otherwise creates a new one stamped with the timestamp.
class ExpiringEntryFactory(
    private val timestamp: Long,
    private val cache: EntryStore,
    private val hitFlag: Ref.BooleanRef,
) : Function2<String, ExpiringEntry?, ExpiringEntry?> {
    /**
     * Age is timestamp minus existing.timestamp. With timestamp 10000, an entry stamped 3000 (age
     * 7000) is reused, and one stamped 2000 (age 8000) is replaced.
     */
    override fun invoke(id: String, existing: ExpiringEntry?): ExpiringEntry? =
        if (existing != null && (timestamp - existing.timestamp) < 8000L) {
            hitFlag.element = true
            existing
        } else {
            ExpiringEntry().also { it.timestamp = timestamp }
        }
}
