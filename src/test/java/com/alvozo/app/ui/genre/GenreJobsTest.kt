package com.alvozo.app.ui.genre

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alvozo.app.ui.home.StoreJobs
import com.alvozo.app.ui.home.bookList
import com.alvozo.app.ui.home.clickText
import com.alvozo.app.ui.home.driveTo
import com.alvozo.app.ui.home.pullDown
import com.alvozo.app.ui.home.scrollToText
import com.alvozo.app.ui.home.shownViews
import com.alvozo.app.ui.home.statePanel
import com.alvozo.app.ui.home.tapOnDiscover
import com.alvozo.app.ui.home.texts
import com.alvozo.app.ui.home.waitForText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowView

/** The genres page (the server's tag groups, one per genre) and a tag's book list. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class GenreJobsTest : StoreJobs() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    /** The discover tab's genres section, then the Lighthouse tag's book list. */
    private fun openTheLighthouseList() {
        driver.tapOnDiscover("Genres", "GenreActivity")
        driver.waitForText("Romance")
        // Each genre's group holds the tags of its books.
        driver.scrollToText(driver.bookList(), "Lighthouse")
        driver.clickText("Lighthouse")
        driver.driveTo("GenreMoreActivity")
        driver.waitForText("The Lantern Keeper's Daughter")
    }

    @Test
    fun theGenresShowTheirTagsAndATagListsItsBooks() {
        openTheLighthouseList()
        driver.scrollToText(driver.bookList(), "Salt and Starlight")
        assertTrue("Lighthouse" in driver.texts())
        assertTrue("Ashes of the Ninth Crown" !in driver.texts())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun pullingATagsListDownReloadsItsBooksAndStopsTheSpinner() {
        // The window draws its frames as a device does: a pull's spinner settles as it draws, then refreshes.
        ShadowView.setUseRealDrawTraversals(true)
        openTheLighthouseList()
        val refresh = driver.shownViews().filterIsInstance<SwipeRefreshLayout>().first()
        // The frames drawn while the list reloads show the spinner turning.
        var spun = false
        refresh.viewTreeObserver.addOnDrawListener { spun = spun || refresh.isRefreshing }
        driver.pullDown(refresh)
        driver.run(10_000) { spun && !refresh.isRefreshing }
        assertTrue("the pull starts a refresh", spun)
        assertFalse("the spinner stops once the reloaded books are in", refresh.isRefreshing)
        driver.waitForText("The Lantern Keeper's Daughter")
        assertEquals(null, driver.statePanel())
    }
}
