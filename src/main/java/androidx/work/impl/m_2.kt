/*
 * Holds two shared constants: a zero int and one hour in milliseconds, 3,600,000.
 */
package androidx.work.impl

import java.util.concurrent.TimeUnit

object m_2 {
    @JvmField
    val b: Int = 0

    init {
        androidx.work.Logger.tagWithPrefix("UnfinishedWorkListener")
    }

    @JvmField
    val a: Long = TimeUnit.HOURS.toMillis(1)
}
