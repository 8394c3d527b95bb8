/*
 * Runs one deferred call chosen by the integer kind in a_4, using up to four captured values in b,
 * c, d_3 and e, each cast back to its expected type only when run() executes. For kinds 1 to 21,
 * the values go straight to a static method of the library class concerned. Kind 0 notifies
 * listeners before a final call. Kind 22 forwards stored rules to a callback, but only where each
 * one is present. Kind 23 looks up a transport, schedules an event and reports the outcome to a
 * listener, and every other kind takes the prediction path. The five fields are fixed at
 * construction, so run() always sees the values it was built with.
 */
package androidx.work.impl

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.q3

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewDisplayErrorCode
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.adview.AppLovinFullscreenAdViewObserver
import com.applovin.impl.f2_2
import com.applovin.impl.g1_2
import com.applovin.impl.g2_2
import com.applovin.impl.m0_2
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl
import com.applovin.impl.p2_2
import com.applovin.impl.s1_2
import com.applovin.impl.sdk.EventServiceImpl
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.applovin.impl.sdk.utils.ImageViewUtils
import com.applovin.impl.v2_2
import com.applovin.sdk.AppLovinAd
import com.facebook.appevents.ml.ModelManager.Task
import com.facebook.internal.p0_2
import com.google.android.ump.FormError
import com.inmobi.sdk.InMobiSdk
import com.inmobi.sdk.SdkInitializationListener
import com.ironsource.Ba
import com.ironsource.L2
import com.ironsource.f3_2
import com.ironsource.adapters.ironsource.nativeAd.IronSourceNativeAdAdapter
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.vungle.ads.internal.VungleInitializer
import com.vungle.ads.internal.downloader.AssetDownloadListener
import com.vungle.ads.internal.downloader.DownloadRequest
import com.vungle.ads.internal.load.BaseAdLoader
import com.vungle.ads.internal.load.`BaseAdLoader$assetDownloadListener$1`

import java.io.File
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference

import org.json.JSONObject

/**
 * Library internals that sat in j_2: WorkManager's scheduling (0), AppLovin, Mintegral, Vungle,
 * InMobi and ironSource callbacks (1 to 21), Facebook's model-manager rules (22), Google data
 * transport's event scheduling (23) and Facebook's event prediction (the default). Nothing in the
 * app constructs them (BookSync.sendRequest, the only caller of 23, is never called), so this file
 * stays out of the build.
 */
class j_2Internals(
    @JvmField val a_4: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d_3: Any?,
    @JvmField val e: Any?
) : Runnable {

    /**
     * Builds a kind 22 task, but the values land in slots that differ from the parameter order:
     * the rules list goes in b, the q3 object in c, the task string in d_3 and the place map in e.
     * Branch 22 reads them back from those slots.
     */
    constructor(activity : q3, taskInfo : String, newFbPlaceId: Map<*, *>, updatedMTMLRules: List<*>) : this(22, updatedMTMLRules, activity, taskInfo, newFbPlaceId)

    /**
     * Each branch casts its slots only here, so a value of the wrong type fails with a
     * ClassCastException at run time rather than at construction. A kind outside 0 to 23 does not
     * fail; it falls to the else branch.
     */
    override fun run() {
        when (a_4) {
            0 -> {
                // Every listener in the list is called with field a of the c slot's object before
                // k_2.b runs with the same list. An empty list goes straight to that call.
                val executionListeners = b as List<h_2>
                val prerequisiteIds = c as androidx.work.impl.model.j_2
                val id = d_3 as androidx.work.a
                val workManagerImpl = e as WorkDatabase
                for (executionListener in executionListeners) {
                    executionListener.a(prerequisiteIds.a)
                }
                k_2.b(id, workManagerImpl, executionListeners)
            }
            1 -> {
                // Kinds 1 to 21 pass their four slots on as arguments. For most of them, the slot
                // order is the argument order, but kinds 7 and 8 reorder them.
                g1_2.c(b as g1_2, c as AppLovinNativeAdImpl, d_3 as Activity, e as Uri)
            }
            2 -> {
                g1_2.d(b as g1_2, c as com.applovin.impl.adview.a, d_3 as Activity, e as Uri)
            }
            3 -> {
                g2_2.a(b as g2_2, c as String, d_3 as f2_2, e as JSONObject)
            }
            4 -> {
                com.applovin.impl.j_2.a(b as com.applovin.impl.j_2, c as com.applovin.impl.j_2.b_2, d_3 as String, e as String)
            }
            5 -> {
                MaxFullscreenAdImpl.r(b as MaxFullscreenAdImpl, c as Activity, d_3 as Context, e as com.applovin.impl.i_2<*>)
            }
            6 -> {
                MaxFullscreenAdImpl.m(b as MaxFullscreenAdImpl, c as String, d_3 as String, e as Activity)
            }
            7 -> {
                val task = b as p2_2
                val listenerCallbacks = c as ViewGroup
                // The ViewGroup held in c goes last in this call, after the Activity and observer
                // taken from d_3 and e.
                p2_2.d(task, d_3 as Activity, e as AppLovinFullscreenAdViewObserver, listenerCallbacks)
            }
            8 -> {
                val sdk = b as com.applovin.impl.privacy.cmp.a
                val controller = c as FormError
                // Here d_3 and e come first as arguments, and b and c follow.
                com.applovin.impl.privacy.cmp.a.f(d_3 as m0_2, e as com.applovin.impl.privacy.cmp.a.a_2, sdk, controller)
            }
            9 -> {
                s1_2.e(b as s1_2, c as String, d_3 as String, e as Throwable)
            }
            10 -> {
                EventServiceImpl.b(b as EventServiceImpl, c as String, d_3 as Map<*, *>, e as Map<*, *>)
            }
            11 -> {
                com.applovin.impl.sdk.d.b(b as com.applovin.impl.sdk.d, c as File, d_3 as com.applovin.impl.sdk.d.c, e as com.applovin.impl.sdk.d.a)
            }
            12 -> {
                ImageViewUtils.b(b as String, c as com.applovin.impl.sdk.l_2, d_3 as ImageView, e as Uri)
            }
            13 -> {
                v2_2.y(b as AppLovinAdViewEventListener, c as AppLovinAd, d_3 as AppLovinAdView, e as AppLovinAdViewDisplayErrorCode)
            }
            14 -> {
                // The e slot must hold a non-null Long; a null there throws at this cast.
                Ba.b(b as Ba, c as L2, d_3 as f3_2, e as Long)
            }
            15 -> {
                com.mbridge.msdk.config.manager.a.a(b as com.mbridge.msdk.config.manager.a, c as String, d_3 as Context, e as String)
            }
            16 -> {
                VungleInitializer.a(b as VungleInitializer, c as Context, d_3 as String, e as kotlin.g_2<*>)
            }
            17 -> {
                `BaseAdLoader$assetDownloadListener$1`.a(b as File, c as `BaseAdLoader$assetDownloadListener$1`, d_3 as DownloadRequest, e as BaseAdLoader)
            }
            18 -> {
                `BaseAdLoader$assetDownloadListener$1`.c(b as DownloadRequest, c as BaseAdLoader, d_3 as `BaseAdLoader$assetDownloadListener$1`, e as AssetDownloadListener.DownloadError)
            }
            19 -> {
                InMobiSdk.a(b as Context, c as SdkInitializationListener, d_3 as String, e as JSONObject)
            }
            20 -> {
                IronSourceNativeAdAdapter.a(b as IronSourceNativeAdAdapter, c as JSONObject, d_3 as NativeAdSmashListener, e as String)
            }
            21 -> {
                LevelPlayNativeAd.b(b as LevelPlayNativeAd, c as AdapterNativeAdData, d_3 as AdapterNativeAdViewBinder, e as AdInfo)
            }
            22 -> {
                val activity = c as q3
                val taskInfo = d_3 as String
                val newFbPlaceId = e as Map<*, *>
                val updatedMTMLRules = b as List<*>
                // Both helpers come from fields a and g of the q3 object. The three forwards below
                // are independent, each skipped on its own missing or empty input, so any, all or
                // none of them may run.
                val cb = activity.a as ld.h_2
                val integrityType = activity.g as AtomicMarkableReference<*>
                // Only a non-null reference string is forwarded, and the mark of the
                // AtomicMarkableReference is never read.
                if ((integrityType.reference as String?) != null) {
                    cb.i(taskInfo, integrityType.reference as String?)
                }
                // An empty place map or an empty rule list sends nothing. For example, a one-entry
                // map with an empty list makes just the g call.
                if (newFbPlaceId.isNotEmpty()) {
                    cb.g(taskInfo, newFbPlaceId, false)
                }
                if (updatedMTMLRules.isNotEmpty()) {
                    cb.h(taskInfo, updatedMTMLRules)
                }
            }
            23 -> {
                val transportManager = b as t9.a
                val persistedEvent = c as o9.i_2
                // The transport name comes from the persisted event itself, and looking up a
                // factory by that name decides whether the event is scheduled at all.
                val transportName = persistedEvent.a
                val listener = d_3 as l9.f_2
                val encodedPayload = e as o9.h_2
                val logger = t9.a.f
                try {
                    val transportFactory = transportManager.c.a(transportName)
                    // An unregistered name is not thrown. It is logged and reported to the
                    // listener as an IllegalArgumentException, so the caller learns of it only
                    // through the listener.
                    if (transportFactory == null) {
                        val message = "Transport backend '$transportName' is not registered"
                        logger.warning(message)
                        listener.a(IllegalArgumentException(message))
                    } else {
                        // The found factory encodes the payload before anything is scheduled. The
                        // work handed to k is a kind 12 task holding the manager, the event and
                        // the encoded payload. The listener then gets null at once, without
                        // waiting for that task to run.
                        val encoded = (transportFactory as m9.b_2).a(encodedPayload)
                        (transportManager.e as v9.i_2).k(
                            androidx.credentials.playservices.c(transportManager, 12, persistedEvent, encoded)
                        )
                        listener.a(null)
                    }
                } catch (ex: Exception) {
                    // Any Exception from the lookup, the encoding or the hand-over is logged with
                    // its message and passed to the listener.
                    logger.warning("Error scheduling event " + ex.message)
                    listener.a(ex)
                }
            }
            else -> {
                val viewData = b as JSONObject
                val buttonText = c as String
                val parameters = d_3 as w8.f_2
                val pathID = e as String
                // The whole prediction path runs only when d9.a.b returns false for the w8.f_2
                // class; otherwise run() returns without doing anything.
                if (!d9.a.b(w8.f_2::class.java)) {
                    try {
                        try {
                            val appID = p0_2.m(com.facebook.FacebookSdk.getApplicationContext())
                            // The application id is lowercased with the device's default locale,
                            // and that one string feeds both feature builders.
                            val appIdWithPrefix = appID.lowercase(Locale.getDefault())
                            val dense = w8.a.c(appIdWithPrefix, viewData)
                            val textFeature = w8.a.e(buttonText, parameters.d, appIdWithPrefix)
                            // Without a dense feature array, nothing is predicted or recorded.
                            // When there is one, t8.f_2.f receives one dense and one text feature,
                            // each wrapped in a one-element array.
                            if (dense != null) {
                                val dense32 = dense
                                val predictResults = t8.f_2.f(
                                    Task.MTML_APP_EVENT_PREDICTION,
                                    arrayOf(dense32),
                                    arrayOf(textFeature)
                                )
                                if (predictResults != null) {
                                    // Only the first result is used. It is recorded under pathID
                                    // whatever it is, and it is passed to w8.a.j with the button
                                    // text and the dense features unless it equals the literal
                                    // "other".
                                    val predictedEvent = predictResults[0]
                                    w8.b_2.a(pathID, predictedEvent)
                                    if (predictedEvent != "other") {
                                        val eventSet = w8.f_2.e
                                        w8.a.j(predictedEvent, buttonText, dense32)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // ignore
                        }
                    } catch (throwable: Throwable) {
                        // An Exception inside the inner block is dropped silently. Any other
                        // Throwable reaches this handler, which receives it together with the
                        // w8.f_2 class.
                        d9.a.a(w8.f_2::class.java, throwable)
                    }
                }
            }
        }
    }
}
