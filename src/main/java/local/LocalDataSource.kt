package local

/** The search store's local source: the [store] of its search history database. */
class LocalDataSource(val store: Any?) {
    /** The same [store], as the search tasks read it. */
    val holder: Any? get() = store
}
