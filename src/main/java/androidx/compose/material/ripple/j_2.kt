/*
 * Bundles many unrelated deferred actions into one Runnable. A constructor stores a target object
 * and an integer kind, and run dispatches on that kind, casts the target to the type that branch
 * expects and calls into it. Kinds 0 to 28 each have their own branch, and any other kind falls
 * through to the last branch. A mismatched kind and target only fails, with a ClassCastException,
 * when run executes. The Handler.Callback parameter is never read, so both constructors build
 * identical state.
 */
package androidx.compose.material.ripple

import android.os.Handler
import androidx.media3.exoplayer.ExoPlaybackException
import androidx.media3.exoplayer.d1_2
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.lottie.a0_2
import com.applovin.adview.AppLovinFullscreenActivity
import com.applovin.impl.communicator.CommunicatorMessageImpl
import com.applovin.impl.communicator.MessagingServiceImpl
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.facebook.appevents.FlushReason
import com.facebook.internal.s_2
import com.facebook.internal.x_2
import com.facebook.internal.y_2
import com.google.android.exoplayer2.k1_2
import com.google.android.material.textfield.TextInputLayout
import com.google.common.util.concurrent.w_2
import com.inmobi.ads.InMobiAudio
import com.ironsource.Be
import com.ironsource.Ce
import com.ironsource.N9
import com.ironsource.Ve
import com.ironsource.Zf
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.te_2
import com.unity3d.ironsourceads.InitListener
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import androidx.media3.common.util.Log
import streams.ByteStreams
import java.io.ByteArrayInputStream
import java.io.Closeable
import java.util.logging.Level
import kotlinx.coroutines.g1_2

// Runs one of several small tasks on [b]; [a_4] selects the task.
class j_2 : Runnable {

    /**
     * Chooses the branch in run and never changes after construction.
     */
    @JvmField
    val a_4: Int

    /**
     * Target handed to the selected branch; its required runtime type depends on [a_4].
     */
    @JvmField
    val b: Any?

    constructor(callback: Handler.Callback?, target: Any?, kind: Int) {
        a_4 = kind
        b = target
    }

    override fun run() {
        // Any kind outside 0 to 28, including negative values, reaches the else branch and needs a
        // Zf target.
        when (a_4) {
            0 -> RippleHostView.a(b as RippleHostView)
            1 -> {
                val message = b as d1_2
                try {
                    // The empty synchronized block takes and releases the message's monitor, so
                    // delivery waits for any thread that currently holds that lock.
                    synchronized(message) {}
                    try {
                        message.a.handleMessage(message.d, message.e)
                    } finally {
                        // The finally block makes b(true) run even when handleMessage throws.
                        message.b(true)
                    }
                } catch (e: ExoPlaybackException) {
                    Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    // The playback exception is logged, then rethrown wrapped in a
                    // RuntimeException so it escapes run on this thread.
                    throw RuntimeException(e)
                }
            }
            2 -> {
                // Nullable cast, so a null target makes this branch a no-op.
                val job = b as g1_2?
                job?.b(null)
            }
            3 -> InMobiAudio.a(b as InMobiAudio)
            4 -> {
                val recyclerView = b as EpoxyRecyclerView
                // Proceeds only while f is true and clears it first, so a repeated run does
                // nothing until f is set again.
                if (recyclerView.f) {
                    recyclerView.f = false
                    val adapter = recyclerView.adapter
                    if (adapter != null) {
                        // Passing true removes and recycles the existing views; the detached
                        // adapter is kept in c_3.
                        recyclerView.swapAdapter(null, true)
                        recyclerView.c_3 = adapter
                    }
                    if (org.spongycastle.i18n.a.r(recyclerView.context)) {
                        recyclerView.recycledViewPool.a()
                    }
                }
            }
            5 -> ByteStreams.consume(b as ByteArrayInputStream)
            6 -> (b as a0_2).c()
            7 -> AppLovinFullscreenActivity.d(b as AppLovinFullscreenActivity)
            8 -> MessagingServiceImpl.d(b as CommunicatorMessageImpl)
            9 -> com.applovin.impl.sdk.b_2.a(b as com.applovin.impl.sdk.b_2)
            10 -> com.applovin.impl.sdk.g_2.a(b as com.applovin.impl.sdk.g_2)
            11 -> com.applovin.impl.sdk.network.b_2.d(b as com.applovin.impl.sdk.network.b_2)
            12 -> MaxNativeAdView.c(b as MaxNativeAdView)
            13 -> MaxAdPlacer.c(b as MaxAdPlacer)
            14 -> (b as com.facebook.e_2).a()
            15 -> {
                val reason = b as FlushReason
                // Skipped entirely while the handler marks the class as crashing, and any
                // Throwable from d goes to the handler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(com.facebook.appevents.h_2::class.java)) {
                    try {
                        com.facebook.appevents.h_2.d(reason)
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, com.facebook.appevents.h_2::class.java)
                    }
                }
            }
            16 -> s_2.g(b as s_2)
            17 -> {
                val request = b as x_2
                request.a.f(y_2.b(request.b))
            }
            18 -> {
                val message = b as com.google.android.exoplayer2.d1_2
                try {
                    // Same delivery sequence as kind 1, for the exoplayer2 message type.
                    synchronized(message) {}
                    try {
                        message.a_4.handleMessage(message.d, message.e)
                    } finally {
                        message.b(true)
                    }
                } catch (e: com.google.android.exoplayer2.ExoPlaybackException) {
                    com.google.android.exoplayer2.util.Log.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            19 -> (b as k1_2).d()
            20 -> (b as com.google.android.material.textfield.c).s(true)
            21 -> {
                val endIconDelegate = b as com.google.android.material.textfield.i_2
                // Popup visibility is read once so s and m receive the same value.
                val popupShowing = endIconDelegate.h.isPopupShowing
                endIconDelegate.s(popupShowing)
                endIconDelegate.m = popupShowing
            }
            22 -> (b as TextInputLayout).d_3.requestLayout()
            23 -> {
                val closeable = b as Closeable
                try {
                    closeable.close()
                } catch (e: Exception) {
                    // The interrupt status is cleared when InterruptedException is thrown, so it
                    // is set again for code further up the thread.
                    if (e is InterruptedException) {
                        Thread.currentThread().interrupt()
                    }
                    // Every close failure is logged as a warning and swallowed.
                    w_2.a.a().log(Level.WARNING, "thrown by close()", e)
                }
            }
            24 -> Be.e(b as Be)
            25 -> Ce.h(b as te_2)
            26 -> Ce.c(b as Ve)
            27 -> Ce.f(b as IronSourceError)
            28 -> N9.d(b as InitListener)
            else -> Zf.f(b as Zf)
        }
    }

    /**
     * Builds the same state as the three-argument constructor.
     */
    constructor(target: Any?, kind: Int) {
        a_4 = kind
        b = target
    }
}
