package local

/** The search store's local source: the [store] of its search history database. */
class LocalDataSource(val store: Any?)
