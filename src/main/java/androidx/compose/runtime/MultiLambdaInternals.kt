package androidx.compose.runtime

import java.util.concurrent.CancellationException

/**
 * Library internals that sat in MultiLambda: branch 1 is Compose's Recomposer shutdown (it writes
 * the recomposer's private state) and branch 6 Moloco's VAST ad renderer. Nothing in the app builds
 * a MultiLambda of either id, so this file stays out of the build.
 */
class MultiLambdaInternals(
    val branchId: Int,
    val capturedFirst: Any?,
    val capturedSecond: Any?,
) {

    fun invoke(branchInput: Any?): Any? {
        val any = branchInput
        return when (branchId) {
            1 -> {
                val parentJob = any as Throwable?
                val recomposer = capturedFirst as z1_2
                val recomposerException = capturedSecond as Throwable?
                synchronized(recomposer.b) {
                    // A suppressed cause is attached only when both throwables exist; a null input
                    // attaches nothing.
                    if (recomposerException != null && parentJob != null) {
                        // Cancellation is not recorded as a suppressed cause
                        val suppressed = if (parentJob is CancellationException) null else parentJob
                        if (suppressed != null) {
                            recomposerException.addSuppressed(suppressed)
                        }
                    }
                    // Written even when recomposerException is null, which records a shutdown with
                    // no error.
                    recomposer.d = recomposerException
                    recomposer.v.j(Recomposer.State.ShutDown)
                }
                Unit
            }

            6 -> {
                val renderer = capturedFirst as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.m_2
                val options = capturedSecond as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.q_2
                val view = any as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.ad.e_2
                com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.O.b.a(renderer, options, view)
            }

            else -> throw IllegalStateException("branch $branchId")
        }
    }
}
