package app.book.query

import androidx.work.Data

/** Checks that WorkManager takes before handing values on. */
object Checks {
    /** Throws IllegalStateException when [data] serializes past WorkManager's size limit. */
    @JvmStatic
    fun checkData(data: Data) {
        Data.toByteArrayInternal(data)
    }
}
