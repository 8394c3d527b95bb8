package app.book.query

import androidx.work.Data

/**
 * WorkManager's Data.Builder under the name the workers give it (the size hint is its initial
 * capacity and unused here): put a value per key, then build the worker's output.
 */
class OutputDataBuilder(@Suppress("UNUSED_PARAMETER") capacity: Int) {
    private val builder = Data.Builder()

    fun put(key: String, value: Any?): OutputDataBuilder {
        builder.put(key, value)
        return this
    }

    fun build(): Data = builder.build()
}
