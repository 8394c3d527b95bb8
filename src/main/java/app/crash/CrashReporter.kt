/*
 * Handles uncaught exceptions: it searches the throwable and its causes for a matching stack
 * frame, reports the original throwable at most once if one is found, and then passes the crash to
 * the wrapped handler.
 */
package app.crash

import androidx.work.impl.model.f_2

import com.bumptech.glide.c
import com.facebook.appevents.g_2
import com.facebook.internal.instrument.InstrumentData
import org.spongycastle.i18n.a

class CrashReporter(@JvmField val previousHandler: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {

    companion object {
        @JvmField
        var instance: CrashReporter? = null

        @JvmField
        val throttle = f_2(10, false)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        var throwable: Throwable? = e
        var lastThrowable: Throwable? = null
        // Walks the cause chain and reports the crash once, at the first matching stack frame
        outer@ while (throwable != null && throwable != lastThrowable) {
            for (stackTraceElement in throwable.stackTrace) {
                if (g_2.w(stackTraceElement)) {
                    a.j(e)
                    c.n(e, InstrumentData.Type.CrashReport).b()
                    break@outer
                }
            }

            // Remembering the last throwable stops the loop when a cause refers back to itself.
            lastThrowable = throwable
            throwable = throwable.cause
        }
        // Chaining runs even after a report, so the wrapped handler still sees every crash.
        previousHandler?.uncaughtException(t, e)
    }
}
