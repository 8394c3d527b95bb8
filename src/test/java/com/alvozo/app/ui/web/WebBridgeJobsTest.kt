package com.alvozo.app.ui.web

import android.content.ComponentName
import android.content.IntentFilter
import android.text.Spanned
import android.text.style.ClickableSpan
import android.webkit.WebView
import android.widget.TextView
import app.start.AppDriver
import bridge.JsBridge
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ContentServerRule

/** The app's own web pages (reader hosts) and what their script bridge lets them do. */
@RunWith(RobolectricTestRunner::class)
class WebBridgeJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()
    }

    private val driver = AppDriver()

    @Test
    fun thePageCannotOpenTheAppsInternalScreens() {
        // An internal screen that answers an action (the manifest keeps it unexported).
        shadowOf(driver.app.packageManager).addIntentFilterForActivity(
            ComponentName(driver.app, "com.alvozo.app.ui.profile.nickname.NickNameActivity"),
            IntentFilter("com.hotbuku.hotbuku.EDIT_NICK").apply { addCategory("android.intent.category.DEFAULT") })
        // The terms link of the first start's privacy dialog opens the terms page.
        driver.launch(driver.launchIntent(null))
        driver.run(30_000) { driver.dialogs().lastOrNull()?.findViewById<TextView>(R.id.privacy_desc) != null }
        val desc = driver.dialogs().last().findViewById<TextView>(R.id.privacy_desc)
        (desc.text as Spanned).getSpans(0, desc.text.length, ClickableSpan::class.java).first().onClick(desc)
        driver.run(15_000) { driver.current?.javaClass?.simpleName == "ExternalWebActivity" }
        val page = driver.current!!
        val bridge = shadowOf(page.findViewById<WebView>(R.id.web_view)).getJavascriptInterface("AndroidProxy") as JsBridge
        // The page asks the bridge to open that screen with extras of its choosing.
        assertFalse(bridge.openPage("com.hotbuku.hotbuku.EDIT_NICK", "{\"nick\":\"x\"}"))
        driver.run(1_000)
        assertEquals(page, driver.current)
    }
}
