package records

/**
 * Where the time a popup was last shown is recorded, as the popup screen's queued task saves it:
 * the user action store's database holder implements it.
 */
interface RecordDao {
    /** Records that popup [id] showed at [time] (epoch seconds), replacing its earlier time. */
    fun saveTimestamp(id: Int, time: Int)
}
