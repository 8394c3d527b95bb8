package app.start

import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import testsupport.ContentServerRule

/** The start as a device runs it, through the manifest's Application, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
// The app is created on its first use, after the server rule has set content.baseUrl, as on a
// device where the server is up before the app starts.
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    @get:Rule
    val server = ContentServerRule()

    private val driver = AppDriver()

    /** Launches (or hands the link to) the launcher, agrees to the privacy dialog, waits for main. */
    private fun startToMain(link: String? = null) {
        driver.launch(driver.launchIntent(link))
        var agreed = false
        driver.run(30_000) {
            if (!agreed) {
                driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let {
                    driver.click(it)
                    agreed = true
                }
            }
            mainRunning()
        }
        assertTrue("the first open asks for the privacy agreement", agreed)
        // A link may already have opened its screen over the main one.
        assertTrue("the start reaches MainActivity", mainRunning())
    }

    private fun mainRunning() = driver.running.any { it.javaClass.simpleName == "MainActivity" }

    private fun tabShown(activity: FragmentActivity): String? {
        val main = activity.supportFragmentManager.findFragmentByTag("MainFragment") ?: return null
        return main.childFragmentManager.fragments.firstOrNull { it.isVisible }?.tag
    }

    @Test
    fun freshInstallReachesTheMainScreenWithItsTab() {
        startToMain()
        val main = driver.current as FragmentActivity
        driver.run(10_000) { tabShown(main) != null }
        val nav = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)
        assertNotNull(nav)
        // A fresh start selects the bar's second item, and its tab is the one shown.
        assertEquals(R.id.main_bottom_nav_home, nav.selectedItemId)
        assertEquals("main_tab_main_bottom_nav_home", tabShown(main))
        // The anonymous login ran against the server: the app now has a signed-in user.
        assertTrue(app.locator.ServiceLocator.getUserLevel() > 0)
    }

    @Test
    fun aLinkOpensTheScreenItsRouteNames() {
        val target = "readerlink://navigator/novel/detail/1"
        startToMain("readerlink://deeplink?deep_link_value=" + Uri.encode(target))
        driver.run(10_000) { driver.current?.javaClass?.simpleName == "BookDetailActivity" }
        assertEquals("BookDetailActivity", driver.current?.javaClass?.simpleName)
        assertEquals("/novel/detail/1", driver.current?.intent?.data?.path)
    }

    @Test
    fun anUnknownRouteLeavesTheAppOnTheMainScreen() {
        startToMain("readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator/no/such/page"))
        driver.run(5_000)
        assertEquals("MainActivity", driver.current?.javaClass?.simpleName)
        assertFalse(driver.current!!.isFinishing)
    }
}
