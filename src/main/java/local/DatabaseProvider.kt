package local

/** The holder of the ad SDK's Room [database] (group.deny.ad.core.database.AppDatabase), opened on first use. */
class DatabaseProvider(initializer: () -> Any?) {
    val database: Any? by lazy(initializer)
}
