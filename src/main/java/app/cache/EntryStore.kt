package app.cache

import java.util.concurrent.ConcurrentHashMap

/** When each ad unit last asked for a load, by ad unit id. */
class EntryStore {
    val entries = ConcurrentHashMap<String, ExpiringEntry>()

    fun remove(id: String) {
        entries.remove(id)
    }
}
