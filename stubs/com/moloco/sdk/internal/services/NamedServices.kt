// Stand-in for the Moloco SDK's device, app and tracking services in com.moloco.sdk.internal.services,
// as the SDK's service locators build them: each keeps what it is built from (mostly the app
// context); nothing is measured, tracked or sent here.
package com.moloco.sdk.internal.services

import android.content.Context

class ContextService(val context: Context, val metricsRecorder: Any?)
class NetworkInfoService(val context: Context)
class DeviceInfoService(val context: Context)
class StorageService(val context: Context)
class AppInfoService(val context: Context)
class ThreadService(val context: Context)
class PermissionService(val context: Context)
class LifecycleService(val context: Context)
class AnalyticsTracker(val analyticsService: Any?, val coreService: Any?)
class AppLifecycleTracker(val lifecycle: Any?, val analyticsTracker: Any?)
interface ApiService
interface ClientService
interface MetricsService
interface TrackerService
