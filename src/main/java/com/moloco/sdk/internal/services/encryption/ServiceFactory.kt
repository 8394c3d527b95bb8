/*
 * Builds one object or value chosen by the integer index given at construction, each time invoke
 * runs. Constructor branches make a new instance on every call, while branches 5 to 11 return
 * whatever the Moloco and MolocoUnityPlugin accessors give back. Many branches read their
 * dependencies from the service locators, so those locators must be able to supply them before
 * invoke is called with those indices. Any index without its own branch, including negative ones,
 * falls through to building an InitManager.
 */
package com.moloco.sdk.internal.services.encryption

import android.util.Base64
import androidx.lifecycle.d1_2
import androidx.work.impl.model.l_2
import com.google.firebase.b_2
import com.moloco.sdk.acm.recorder.MetricsRecorder
import com.moloco.sdk.internal.SdkAnalyticsConfig
import com.moloco.sdk.internal.error.ErrorReporter
import com.moloco.sdk.internal.error.crash.CrashReporter
import com.moloco.sdk.internal.error.crash.filters.CrashFilter
import com.moloco.sdk.internal.ilrd.IlrdTracker
import com.moloco.sdk.internal.services.AnalyticsTracker
import com.moloco.sdk.internal.services.AppInfoService
import com.moloco.sdk.internal.services.AppLifecycleTracker
import com.moloco.sdk.internal.services.ContextService
import com.moloco.sdk.internal.services.DeviceInfoService
import com.moloco.sdk.internal.services.LifecycleService
import com.moloco.sdk.internal.services.NetworkInfoService
import com.moloco.sdk.internal.services.PermissionService
import com.moloco.sdk.internal.services.StorageService
import com.moloco.sdk.internal.services.ThreadService
import com.moloco.sdk.internal.services.analytics.AnalyticsService
import com.moloco.sdk.internal.services.config.RemoteConfigService
import com.moloco.sdk.internal.services.init.InitCache
import com.moloco.sdk.internal.services.init.InitManager
import com.moloco.sdk.internal.services.init.InitProvider
import com.moloco.sdk.internal.services.init.InitService
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin
import com.moloco.sdk.publisher.Moloco
import com.moloco.sdk.service_locator.ClientServiceLocator
import com.moloco.sdk.service_locator.ConfigServiceLocator
import com.moloco.sdk.service_locator.CoreServiceLocator
import com.moloco.sdk.service_locator.EventsServiceLocator
import com.moloco.sdk.service_locator.NetworkServiceLocator
import com.moloco.sdk.service_locator.SharedServiceRegistry
import com.moloco.sdk.service_locator.TrackingServiceLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransportLocator

import crashhandling.CrashHandler

import javax.crypto.spec.IvParameterSpec

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

// Zero-argument initializer that builds the value selected by index.
internal class ServiceFactory(val index: Int) : functions.ZeroArgFunction {

    /**
     * The return type is Any?, so the caller has to know which type each index produces and cast
     * the result itself; a wrong cast fails at the caller, not here.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> Base64.decode(byteArrayOf(), 0).decodeToString()
            1 -> byteArrayOf().decodeToString()
            2 -> byteArrayOf().decodeToString()
            3 -> Base64.decode(byteArrayOf(), 0).decodeToString()
            4 -> IvParameterSpec(Base64.decode("", 0))
            // Indices 5 to 11 build nothing here and only forward to static accessors, so whether
            // repeated calls share one object depends on those accessors.
            5 -> MolocoUnityPlugin.unityPlugin()
            6 -> MolocoUnityPlugin.headerBiddingTokenService()
            7 -> SdkAnalyticsConfig(ClientServiceLocator.persistentTransport())
            8 -> Moloco.biddingTokenProvider()
            9 -> Moloco.privacyService()
            10 -> Moloco.signalService()
            11 -> Moloco.bidTokenEncoder()
            12 -> {
                // A fresh MetricsRecorder is created on every call, so ContextService instances
                // from separate calls do not share a recorder.
                val context = b_2.c(null)
                ContextService(context, MetricsRecorder(null))
            }
            13 -> AnalyticsService(
                ClientServiceLocator.persistentTransport(),
                EventsServiceLocator.eventsConfig(),
                EventsServiceLocator.eventsSettings
            )
            // The analytics service comes from TrackingServiceLocator, not from the
            // AnalyticsService that index 13 builds, so this branch relies on that locator already
            // being usable.
            14 -> AnalyticsTracker(TrackingServiceLocator.analyticsService, CoreServiceLocator.coreService())
            15 -> AppLifecycleTracker(d1_2.i.f, TrackingServiceLocator.analyticsTracker)
            16 -> {
                // The reporter receives the locator's RemoteConfigService; index 18 instead makes
                // a new, empty RemoteConfigService whose configs map shares nothing with this one.
                val remoteConfig = ConfigServiceLocator.remoteConfigService
                val coreService = CoreServiceLocator.coreService()
                val transportConfig = PersistentTransportLocator.transportConfig
                ErrorReporter(remoteConfig, l_2(coreService, transportConfig))
            }
            17 -> IlrdTracker(b_2.c(null))
            18 -> RemoteConfigService()
            19 -> {
                // The filter list, sender and recorder are all built anew here, so every call
                // produces an independent CrashHandler with a single CrashFilter.
                val filters = listOf(CrashFilter())
                val coreService = CoreServiceLocator.coreService()
                val transportConfig = PersistentTransportLocator.transportConfig
                val sender = l_2(coreService, transportConfig)
                val recorder = MetricsRecorder(null)
                CrashReporter(CrashHandler(filters, sender, recorder))
            }
            // Indices 20 to 26 each pass the result of the same b_2.c(null) call into a different
            // service constructor.
            20 -> NetworkInfoService(b_2.c(null))
            21 -> DeviceInfoService(b_2.c(null))
            22 -> StorageService(b_2.c(null))
            23 -> AppInfoService(b_2.c(null))
            24 -> ThreadService(b_2.c(null))
            25 -> PermissionService(b_2.c(null))
            26 -> LifecycleService(b_2.c(null))
            27 -> InitProvider(PersistentTransportLocator.transportConfig)
            28 -> InitService(
                NetworkServiceLocator.deviceInfoService(),
                NetworkServiceLocator.networkInfoService(),
                EventsServiceLocator.userTracker,
                ClientServiceLocator.httpClient()
            )
            else -> {
                val initService = SharedServiceRegistry.initService
                // The init cache is stored in the preferences file "moloco_sdk_init_cache", opened
                // with mode 0; every call reopens that same file by name.
                val sharedPreferences = b_2.c(null).getSharedPreferences("moloco_sdk_init_cache", 0)
                val ioContext = Dispatchers.IO
                val initCache = InitCache(sharedPreferences, ioContext)
                // The SupervisorJob keeps one failing child coroutine from cancelling the scope or
                // its sibling coroutines. The scope and the cache share the IO dispatcher, so
                // their work runs off the calling thread.
                val scope = CoroutineScope(ioContext.plus(SupervisorJob()))
                InitManager(initService, initCache, scope)
            }
        }
    }
}
