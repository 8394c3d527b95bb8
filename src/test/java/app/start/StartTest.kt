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
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** The start as a device runs it, through the manifest's Application, on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    companion object {
        /** The app reads its base-URL setting as it is created, so the server starts first. */
        @get:ClassRule
        @JvmStatic
        val server = ContentServerRule()
    }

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
    fun eachBottomTabShowsItsScreen() {
        startToMain()
        val main = driver.current as FragmentActivity
        val nav = main.findViewById<BottomNavigationView>(R.id.main_home_navigation)
        for (id in listOf(R.id.main_bottom_nav_library, R.id.main_bottom_nav_reward, R.id.main_bottom_nav_mine, R.id.main_bottom_nav_home)) {
            driver.click(nav.findViewById<View>(id))
            val tag = "main_tab_" + main.resources.getResourceEntryName(id)
            driver.run(5_000) { tabShown(main) == tag }
            assertEquals(tag, tabShown(main))
            assertEquals(id, nav.selectedItemId)
        }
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
        // From the Me tab, the library route (an in-app link) shows the Library tab in the main screen it rebuilds.
        val main = driver.current as FragmentActivity
        driver.click(main.findViewById<View>(R.id.main_bottom_nav_mine))
        driver.run(10_000) { tabShown(main) == "main_tab_main_bottom_nav_mine" && app.locator.ServiceLocator.getUserLevel() > 0 }
        val before = main.supportFragmentManager.findFragmentByTag("MainFragment")
        assertTrue(app.navigation.UriRouter().openUrlWithSource(main, "readerlink://navigator/library"))
        val library = "main_tab_main_bottom_nav_library"
        driver.run(10_000) { main.supportFragmentManager.findFragmentByTag("MainFragment") !== before && tabShown(main) == library }
        assertEquals(library, tabShown(main))
        assertEquals(R.id.main_bottom_nav_library, main.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId)
    }
}
