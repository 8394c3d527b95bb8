package com.alvozo.app.ui.splash

import android.view.View
import android.widget.TextView
import app.locator.ServiceLocator
import app.start.AppDriver
import app.util.helpers.enqueueUuidLoginWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** The app-open ad of the server's "openscreen" placement, shown by the splash through the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()
    }

    private val driver = AppDriver()

    /** The stand-in's panel over [root], found by its word "Ad". */
    private fun placeholder(root: View): View? = ArrayList<View>().also { root.findViewsWithText(it, "Ad", View.FIND_VIEWS_WITH_TEXT) }
        .firstOrNull { it.isShown && (it as TextView).text == "Ad" }?.parent as View?

    @Test
    fun aReturningOpenShowsTheAppOpenAdThenTheMainScreenOnceItCloses() {
        // A returning install: the privacy agreement was answered on an earlier open, and the
        // device's account signs in as the app starts (the app's own login worker).
        ServiceLocator.preferenceStore.putBoolean("is_first_open", false)
        enqueueUuidLoginWorker()
        val splash = driver.launch(driver.launchIntent(null))
        assertEquals("SplashActivity", splash.javaClass.simpleName)
        // The placements come from the server, the app-open ad loads, and the splash shows it.
        driver.run(10_000) { placeholder(splash.window.decorView) != null || splash.isFinishing }
        val ad = placeholder(splash.window.decorView)
        assertTrue("the app-open ad's placeholder covers the splash", ad != null)
        assertFalse(splash.isFinishing)
        assertTrue(driver.dialogs().none { it.findViewById<View>(com.hotbuku.hotbuku.R.id.privacy_agree) != null })
        // Closing it leads on to the main screen.
        driver.click(ad!!)
        driver.run(1_500) { driver.current?.javaClass?.simpleName == "MainActivity" }
        assertEquals("MainActivity", driver.current?.javaClass?.simpleName)
        assertTrue(splash.isFinishing)
    }
}
