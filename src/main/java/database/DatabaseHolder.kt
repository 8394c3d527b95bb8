package database

/** The holder of a Room [database], opened on first use, as the popups' local source hands it on. */
class DatabaseHolder(initializer: () -> Any?) {
    val database: Any? by lazy(initializer)
}
