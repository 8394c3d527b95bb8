package config

import android.content.Context

/** The ad-link SDK's settings, given when the SDK is set up (SdkInitializer.initSdk). */
object SdkConfig {
    @JvmStatic
    var appContext: Context? = null
        private set

    @JvmStatic
    var appId: String? = null
        private set

    @JvmStatic
    var appSecret: String? = null
        private set

    @JvmStatic
    fun setup(context: Context, appId: String?, appSecret: String?) {
        appContext = context.applicationContext
        this.appId = appId
        this.appSecret = appSecret
    }
}
