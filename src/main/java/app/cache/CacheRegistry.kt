/*
 * Holds one shared EntryStore and deletes entries from it by ad-unit id.
 */
package app.cache

object CacheRegistry {
    val cache = EntryStore()

    fun removeAdUnit(id: String) {
        cache.remove(id)
    }
}
