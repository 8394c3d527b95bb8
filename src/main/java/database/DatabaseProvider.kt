package database

/** The holder of the search history's Room [database], opened on first use. */
class DatabaseProvider(initializer: () -> Any?) {
    val database: Any? by lazy(initializer)
}
