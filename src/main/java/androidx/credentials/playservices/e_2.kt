/*
 * Provides null-tolerant checks and guarded execution based on a CancellationSignal.
 */
package androidx.credentials.playservices

import android.os.CancellationSignal

import functions.ZeroArgFunction

object e_2 {

    @JvmStatic
    fun a(cancellationSignal: CancellationSignal?): Boolean {
        // Returns true only for a non-null signal that is cancelled.
        return cancellationSignal?.isCanceled ?: false
    }

    @JvmStatic
    fun b(cancellationSignal: CancellationSignal?, block: ZeroArgFunction) {
        // A null signal counts as not cancelled, so block runs.
        if (!a(cancellationSignal)) {
            block.invoke()
        }
    }
}
