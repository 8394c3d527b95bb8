package com.alvozo.app.ui.discover

import com.alvozo.app.ui.home.StoreJobs
import com.alvozo.app.ui.home.bookList
import com.alvozo.app.ui.home.pullDown
import com.alvozo.app.ui.home.serverDown
import com.alvozo.app.ui.home.serverUp
import com.alvozo.app.ui.home.shownViews
import com.alvozo.app.ui.home.startTo
import com.alvozo.app.ui.home.statePanel
import com.alvozo.app.ui.home.texts
import com.alvozo.app.ui.home.waitForText
import com.alvozo.app.widgets.ScrollChildSwipeRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView

/** The discover tab's pull to refresh over a lost connection, on the server stand-in's store. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DiscoverRefreshJobsTest : StoreJobs() {
    companion object {
        @BeforeClass
        @JvmStatic
        fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    /**
     * The window draws its frames as a device does: a pull's spinner settles (a view animation,
     * stepped as the window draws) and only then calls the refresh listener.
     */
    @Before
    fun drawFrames() = ShadowView.setUseRealDrawTraversals(true)

    @Test
    fun pullToRefreshReloadsAndReportsAFailureOverTheShownBooks() {
        driver.startTo("MainActivity")
        driver.waitForText("Editor's picks")
        val refresh = driver.shownViews().filterIsInstance<ScrollChildSwipeRefreshLayout>().first()
        driver.bookList().scrollToPosition(0)
        driver.run(500)

        serverDown()
        driver.pullDown(refresh)
        driver.run(10_000) { ShadowToast.getTextOfLatestToast() != null && !refresh.isRefreshing }
        // The shown books stay; the failure is told as a hint.
        assertNotNull("a failed refresh is told", ShadowToast.getTextOfLatestToast())
        assertFalse(refresh.isRefreshing)
        assertTrue("Editor's picks" in driver.texts())

        serverUp(server.port)
        driver.pullDown(refresh)
        driver.run(10_000) { !refresh.isRefreshing && "Editor's picks" in driver.texts() }
        assertFalse(refresh.isRefreshing)
        assertEquals(null, driver.statePanel())
    }
}
