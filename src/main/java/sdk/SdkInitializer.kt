/*
 * Wires the app's SDK integrations together. initSdk first installs the navigation hooks and a
 * global RxJava error handler outside the try block, so these stay in place even if later setup
 * fails. It then configures SdkConfig, builds the Facebook user agent, stores the WorkManager
 * instance and loads the ad-link schedule. Any exception from that later part is logged rather
 * than rethrown.
 */
package sdk

import com.elritix.data.FunctionAdapter

import android.content.Context
import android.util.Log

import androidx.media3.exoplayer.checkConcatNotNull
import androidx.work.impl.WorkManagerImpl

import app.adlink.AdLinkShowScheduler

import config.SdkConfig

import facebook.FacebookHelper

import handler.InitHandler

import mapper.ResponseMapper

import navigation.NavigationUtils

import io.reactivex.plugins.RxJavaPlugins

object SdkInitializer {
    /**
     * 初始化SDK
     * - [context]: 应用上下文
     */
    @JvmStatic
    fun initSdk(context: Context, appId: String?, appSecret: String?) {
        val baseUrl = "https://api.example/"
        NavigationUtils.primary = InitHandler(29)
        NavigationUtils.secondary = EventListener(0)
        // The handler wraps ResponseMapper(2), whose branch casts the error to Throwable and
        // returns Unit.
        RxJavaPlugins.setErrorHandler(FunctionAdapter(ResponseMapper(2), 28))
        try {
            SdkConfig.setup(context, appId, appSecret)
            // A null appId is passed here as an empty string.
            FacebookHelper.buildUserAgent(context, appId.orEmpty())
            // Log text; only its evaluation remains.
            "fb app installed: ${FacebookHelper.isFacebookAppInstalled(context)}, UA: ${FacebookHelper.userAgent}"
            val applicationContext = context.applicationContext
            android.support.v4.media.session.b_2.a_4 = WorkManagerImpl.getInstance(applicationContext)
            // An empty base URL leaves the SDK unconfigured.
            if (!baseUrl.isBlank()) {
                AdLinkShowScheduler.loadConfig()
            }
        } catch (e: Throwable) {
            checkConcatNotNull("XMSDK init sdk fail, ", e.message, "msg")
            Log.e("SdkInitializer", "XMSDK init sdk fail, " + e.message, e)
        }
    }
}
