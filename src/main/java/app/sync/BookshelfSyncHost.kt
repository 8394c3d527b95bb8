package app.sync

/** Builds the cache keys of per-section data: the key's prefix then the section index. */
object BookshelfSyncHost {
    @JvmStatic
    fun concat(index: Int, prefix: String): String = prefix + index
}
