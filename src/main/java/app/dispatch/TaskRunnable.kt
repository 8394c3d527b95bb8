/*
 * Bundles a kind and two untyped values into one Runnable, so many unrelated deferred actions can
 * travel through one class. run casts first and second to whatever the chosen branch expects, so a
 * wrong pairing throws ClassCastException when run executes rather than when the task is built.
 * Most branches forward both values to a single call. A few do the work inline: completing a
 * TaskCompletionSource with a result or error, delivering a provider under its lock, or posting a
 * relay task to a Handler.
 */
package app.dispatch

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.view.WindowInsets
import android.widget.EditText
import android.widget.RelativeLayout

import analytics.AnalyticsEvent

import androidx.appcompat.widget.q3

import com.google.android.gms.common.util.BiConsumer
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.media.Fc
import com.inmobi.media.J2
import com.inmobi.media.N5
import com.inmobi.media.Uk
import com.inmobi.media.V1
import com.inmobi.media.V2
import com.inmobi.media.W1
import com.inmobi.media.ak
import com.inmobi.media.l1_2
import com.inmobi.media.m3_2
import com.inmobi.media.nh_2
import com.inmobi.media.oh_2
import com.inmobi.media.pi_2
import com.inmobi.media.xk_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError

import components.OnceProvider
import components.ProviderValueSet

import ad.pool.BiddingConfig

import functions.Callback2

import kotlinx.coroutines.selects.f_2

import lists.KeyedListHandler

import messaging.IntentHandler
import messaging.ResultTask

import providers.ValueProvider

import renderer.RelayPayload
import renderer.RelayTask
import renderer.RelayingRenderer
import renderer.RendererEventRelay

import runtime.TargetHolder

import com.facebook.internal.instrument.crashshield.CrashShieldHandler

import source.PeriodId

import tracking.InputViewObserver

/**
 * Runs one of several deferred actions, chosen by [kind], on its two captured values.
 */
class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Runnable {
    override fun run() {
        // Any kind below 0 or above 28 reaches the else branch, where the two values are treated
        // as a View and an InputViewObserver.
        when (kind) {
            0 -> Fc.a(first as J2, second as Fc)
            1 -> N5.a(first as Int, second as Context)
            2 -> N5.b(first as WindowInsets, second as Context)
            3 -> N5.a(first as Map<*, *>, second as Context)
            // Kinds 4 to 8 all call Uk.a with the same first value. The overload is picked at
            // compile time from the cast type of second; for example, kind 8 resolves to the
            // String overload.
            4 -> Uk.a(first as Uk, second as V1)
            5 -> Uk.a(first as Uk, second as AdMetaInfo)
            6 -> Uk.a(first as Uk, second as xk_2<*>)
            7 -> Uk.a(first as Uk, second as InMobiAdRequestStatus)
            8 -> Uk.a(first as Uk, second as String)
            9 -> W1.a(first as W1, second as RelativeLayout)
            10 -> ak.a(first as Intent, second as Context)
            11 -> l1_2.a(first as l1_2, second as pi_2<*>)
            12 -> l1_2.a(first as l1_2, second as xk_2<*>)
            13 -> m3_2.a(first as V2, second as m3_2)
            14 -> oh_2.a(first as Callback2, second as nh_2)
            15 -> pi_2.d(first as pi_2<*>, second as String)
            16 -> InMobiSdk.b(first as SdkInitializationListener, second as String)
            17 -> {
                val provider = first as OnceProvider; val instance = second as ValueProvider
                // A second delivery finds delegate already replaced and throws
                // IllegalStateException before the handler is touched.
                check(provider.delegate === OnceProvider.UNSET) { "provide() can be called only once." }
                // Inside the provider's lock, the pending handler is taken and cleared and the
                // delegate is set in one step. onProvided then runs after the lock is released, so
                // the handler is called outside the monitor.
                val ref = synchronized(provider) { val r = provider.handler; provider.handler = null; provider.delegate = instance; r }
                ref!!.onProvided(instance)
            }
            18 -> {
                val provider = first as ProviderValueSet; val item = second as ValueProvider
                // The elvis branch runs only while values is null. Then the provider itself is
                // queued in pendingProviders; otherwise its current value is added at once.
                synchronized(provider) { provider.values?.add(item.get()) ?: provider.pendingProviders.add(item) }
            }
            19 -> com.mbridge.msdk.config.component.pipeline.a.c(
                first as com.mbridge.msdk.config.component.pipeline.a,
                second as com.mbridge.msdk.config.component.base.b_2,
            )
            20 -> (first as IntentHandler).handle(second as Intent)
            21 -> {
                val firebaseMessaging = first as FirebaseMessaging
                val completion = second as TaskCompletionSource<Any?>
                try {
                    // Any Exception from the call goes into the completion source instead of
                    // escaping run, so waiters on its Task see a failure. Errors are not caught
                    // and propagate out of run.
                    completion.setResult(firebaseMessaging.a())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            22 -> {
                val task = first as ResultTask
                val completion = second as TaskCompletionSource<Any?>
                try {
                    // Same pattern as kind 21, with ResultTask.compute as the producer of the
                    // result or exception.
                    completion.setResult(task.compute())
                } catch (e: Exception) {
                    completion.setException(e)
                }
            }
            23 -> LevelPlayNativeAd.e(first as LevelPlayNativeAd, second as IronSourceError)
            24 -> {
                val owner = first as RendererEventRelay
                // empty block: only acquires and releases the monitor
                synchronized(second as androidx.media3.exoplayer.g_2) {}
                // After the monitor round-trip, the event reaches the collector through the
                // owner's listener chain. Its event time comes from the current period cast to
                // PeriodId, so any other period type throws ClassCastException here.
                val collector = owner.listener.a.r
                collector.dispatch(collector.eventTimeFor(collector.periodTracker.currentPeriod as PeriodId), 1013, AnalyticsEvent(2))
            }
            25 -> {
                val holder = first as TargetHolder
                val payload = second as RelayPayload
                val relay = (holder.target as RelayingRenderer).eventRelay
                // With no Handler on the relay, the payload is dropped without error. Otherwise a
                // RelayTask of kind 2 carrying the relay and payload runs on that Handler's
                // thread.
                val handler: Handler? = relay.handler
                if (handler != null) {
                    handler.post(RelayTask(relay, payload, 2))
                }
            }
            26 -> (first as f_2<*>).e(second as kotlinx.coroutines.selects.a, Unit)
            27 -> {
                val entry = first as q3
                // The entry supplies both the receiving handler and the key, and the items list is
                // forwarded unchanged.
                val items = second as List<*>
                (entry.a as KeyedListHandler).onList(entry.c as String, items)
            }
            // The key is fixed, so the consumer receives every BiddingConfig under the same name
            // regardless of its contents.
            28 -> (first as BiConsumer<String, BiddingConfig>).accept("ad_bidding_config", second as BiddingConfig)
            else -> {
                // Both casts run before the crash-shield check, so a mismatched value throws even
                // when observation for this class is disabled.
                val view = first as View; val observer = second as InputViewObserver
                // Once CrashShieldHandler disables this class, nothing is observed. Only EditText views
                // are observed. Any Throwable goes to CrashShieldHandler and is not rethrown.
                if (!CrashShieldHandler.isObjectCrashing(InputViewObserver::class.java)) {
                    try {
                        if (view is EditText) observer.observe(view)
                    } catch (t: Throwable) { CrashShieldHandler.handleThrowable(t, InputViewObserver::class.java) }
                }
            }
        }
    }
}
