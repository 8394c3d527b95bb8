/*
 * Handles two kinds of callback value, chosen by the type fixed at construction. Type 0 receives a
 * numeric level and sets up ads, crash reporting and, when Facebook is installed, an SDK. Every
 * other type receives a deep-link Uri: it saves the link's channel and media source to
 * CommonConfig, SharedPreferences and AppState, then queues a worker with the link's ndl_
 * parameters. p1 is cast to the kind each branch expects, so a mismatched value throws
 * ClassCastException, and invoke always returns Unit.
 */
package com.alvozo.app

import android.content.Context
import android.net.Uri
import functions.Callback2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import facebook.FacebookHelper
import group.deny.alvozo.common.config.CommonConfig
import group.mix.ad.manager.AdDispatcher
import group.mix.ad.manager.load
import app.locator.ServiceLocator
import sdk.SdkInitializer
import state.AppState
import app.util.helpers.enqueueAdCovertWorker

class AlvozoAppCallback(private val app: AlvozoApp, private val type: Int) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        when (type) {
            0 -> {
                AdDispatcher.run {
                    // adsStore is set before start and load, so its value is already current when
                    // they run.
                    val level = p1 as Int
                    ServiceLocator.adsStore.value = level
                    // The ad manager starts with the first user and fetches the user's placements.
                    start(app)
                    getConfigState().load(level)
                    // Zero or negative levels skip both steps; a level of 42 sets the Crashlytics
                    // user id to "42".
                    if (level > 0) {
                        FirebaseCrashlytics.getInstance().setUserId(level.toString())
                        try {
                            if (FacebookHelper.isFacebookInstalled(app))
                                // A null userId is sent as an empty string, and any Throwable,
                                // including one from the install check, is caught so the callback
                                // still completes.
                                SdkInitializer.initSdk(
                                    app,
                                    CommonConfig.deviceId,
                                    ServiceLocator.store.userId ?: ""
                                )
                        } catch (e: Throwable) {
                            // a failed SDK setup is ignored
                        }
                    }
                }
            }

            else -> {
                val uri = p1 as Uri
                val pidKey = "ndl_pid"
                // A missing ndl_pid gives an empty media source, which is still saved and
                // recorded.
                val mediaSource = uri.getQueryParameter(pidKey) ?: ""
                //保存渠道号和推广来源值
                val context = app.applicationContext
                CommonConfig.isDefaultChannel = false
                CommonConfig.channelCode = "19000"
                CommonConfig.mediaSource = mediaSource
                val sharedPreferences = context.getSharedPreferences("channel", Context.MODE_PRIVATE)
                val editor = sharedPreferences.edit()
                editor.putString("fc", "19000").putString("media_source", mediaSource)
                editor.apply()
                // both values are only shared once the store is initialised
                val channel = CommonConfig.channelCode
                ServiceLocator.store.run { AppState.channel = channel }
                val source = CommonConfig.mediaSource
                ServiceLocator.store.run { AppState.mediaSource = source }
                app.recordInstallChannel(mediaSource)
                val params = mutableMapOf<String, String>()
                var hasAdId = false
                // Only ndl_ keys are copied, each with its first value; blank values are dropped
                // except for ndl_ad_id, which is kept even when blank. For
                // ?ndl_pid=abc&ndl_ad_id=&x=1, params holds ndl_pid=abc and ndl_ad_id="", hasAdId
                // stays false and the worker is queued with 2.
                for (key in uri.queryParameterNames) {
                    if (key.startsWith("ndl_")) {
                        uri.getQueryParameter(key)?.let {
                            if (key == "ndl_ad_id") {
                                hasAdId = it.isNotBlank()
                                params[key] = it
                            } else if (it.isNotBlank()) {
                                params[key] = it
                            }
                        }
                    }
                }
                enqueueAdCovertWorker(params, if (hasAdId) 1 else 2)
                app.lifecycleRegistry.i(uri)
            }
        }
        return Unit
    }
}
