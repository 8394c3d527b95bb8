/*
 * Starts the app. It installs the system splash screen and passes any deep link in the launch
 * intent to the app's lifecycleRegistry. If an existing task was brought to the front, it finishes
 * at once; otherwise it hosts a SplashFragment and colours the navigation bar.
 */
package com.alvozo.app.ui.splash

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ui.NavigationBarHelper
import com.hotbuku.hotbuku.R
import com.alvozo.app.AlvozoApp
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

/**
 * The analytics SDK skips automatic app-view tracking for this activity; SplashFragment reports
 * its own screen.
 */
@SensorsDataIgnoreTrackAppViewScreen
class SplashActivity : AppCompatActivity() {

    //region 方法重写

    override fun onCreate(savedInstanceState: Bundle?) {
        // 适配android12 闪屏
        installSplashScreen()
        // The splash screen is installed before super.onCreate and before setContentView.
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)
        val uri: Uri? = intent.data
        if (uri != null) {
            val app = (this.application as AlvozoApp)
            // Both checks can match. A URI with authority deeplink that also carries
            // deep_link_value is handled twice: first as it is, then as the inner link.
            if (uri.authority == "deeplink") {
                app.lifecycleRegistry.handleDeepLink(uri)
            }
            // Any exception from reading or parsing the query parameter is swallowed by
            // runCatching, so a malformed link cannot stop startup.
            runCatching {
                val value = uri.getQueryParameter("deep_link_value")
                value?.let {
                    Uri.parse(it)?.run {
                        // 取出 deep_link_value 中的链接，附加 ddl_type 后交给处理
                        val valueUri = buildUpon().appendQueryParameter("ddl_type", "19000").build()
                        app.lifecycleRegistry.handleDeepLink(valueUri)
                    }
                }
            }
        }

        // Infix and binds tighter than !=, so this tests the one flag bit. Deep links were already
        // forwarded above, even when this branch then finishes.
        val isBroughtToFront = intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0
        if (isBroughtToFront) { // 已有任务被带到前台时直接关闭
            finish()
            return
        }

        try {
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.fragment_container, SplashFragment(), null)
                // commitAllowingStateLoss lets the commit run even after state is saved, at the
                // cost of losing the transaction on restore.
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            com.bumptech.glide.c.O(this, "e = ${e.message}")
        }
        // The catch above does not return, so the bar colour is applied even when the fragment
        // commit failed.
        NavigationBarHelper.applyNavigationBarColor(this, Color.parseColor("#FF0F0E14"))
    }

    //endregion

}
