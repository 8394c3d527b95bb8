package wrappers

import com.elritix.data.useraction.database.AppDatabase
import com.elritix.data.useraction.database.ShowTime
import holder.ValueHolder
import records.RecordDao

/** A holder of one [value], made on first use: the user action store's holder of its database. */
class Wrapper(initializer: () -> Any?) : RecordDao {
    val value: Any? by lazy(initializer)

    /** Stores the popup's show time in the held user action database. */
    override fun saveTimestamp(id: Int, time: Int) {
        ((value as ValueHolder).value as AppDatabase).showTimeDao().insert(ShowTime(id, time, false))
    }
}
