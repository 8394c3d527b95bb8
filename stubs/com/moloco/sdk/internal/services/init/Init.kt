// Stand-in for the Moloco SDK's initialization services (com.moloco.sdk.internal.services.init):
// each keeps what it is built from; no init request is made here.
package com.moloco.sdk.internal.services.init

import android.content.SharedPreferences
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

class InitProvider(val transportConfig: Any?)
class InitService(val deviceInfoService: Any?, val networkInfoService: Any?, val userTracker: Any?, val httpClient: Any?)
class InitCache(val sharedPreferences: SharedPreferences, val ioContext: CoroutineContext)
class InitManager(val initService: Any?, val initCache: InitCache, val scope: CoroutineScope)
