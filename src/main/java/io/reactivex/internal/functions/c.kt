package io.reactivex.internal.functions

import android.os.SystemClock
import com.google.zxing.Writer
import com.google.zxing.datamatrix.DataMatrixWriter

/**
 * A recovered short name with the roles its callers give it (category 2): the barcode writer the
 * DATA_MATRIX format picks (zxing's DataMatrixWriter), and the event transport's uptime clock
 * ([getTime] is the time since boot, sleep included).
 */
class c : Writer by DataMatrixWriter() {
    fun getTime(): Long = SystemClock.elapsedRealtime()
}
