package com.alvozo.app.ui.home

import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.home.tag.FilterLayout
import com.alvozo.app.ui.library.ShelfDriver
import com.hotbuku.hotbuku.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The store's lists, each opened by a tap on its discover tab section or by the link the server's
 * sections and banners carry (the app's own navigator takes it from the launcher), each loading its
 * books from the server.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoreListJobsTest : StoreJobs() {

    private fun open(route: String, screen: String) =
        driver.startTo(screen, "readerlink://deeplink?deep_link_value=" + Uri.encode("readerlink://navigator$route"))

    /** The list shows [books] in this order (the server's order for the list). */
    private fun showsInOrder(vararg books: String) {
        driver.waitForText(books[0])
        val list = driver.bookList()
        books.forEach { driver.scrollToText(list, it) }
        val texts = driver.texts()
        val shown = books.filter { it in texts }
        assertEquals(shown, texts.filter { it in books }.distinct())
    }

    @Test
    fun aSectionsMoreListsItsBooks() {
        open("/more/2", "HomeMoreActivity")
        // "Trending now": the most read first.
        showsInOrder("Ashes of the Ninth Crown", "Seven Doors on Bell Street", "The Lantern Keeper's Daughter")
        assertTrue("Trending now" in driver.texts())
    }

    @Test
    fun aRecommendListsItsBooks() {
        driver.tapOnDiscover("Completed stories", "PriteRixActivity")
        // "Completed stories": finished books only, the most read first.
        showsInOrder("Seven Doors on Bell Street", "The Lantern Keeper's Daughter")
        assertTrue("Ashes of the Ninth Crown" !in driver.texts())
    }

    @Test
    fun aChannelListsItsGenresBooks() {
        // The discover tab's channels row: "Mystery" (its list takes the finger's tap on a row).
        val row = driver.findOnDiscover { it.id == R.id.tv_channel_name && (it as TextView).text == "Mystery" }.parent as View
        ShelfDriver(driver).tap(row.parent as RecyclerView, row)
        driver.driveTo("ChannelRecommendActivity")
        showsInOrder("Seven Doors on Bell Street", "Night Train to Varn")
        assertTrue("Coffee at Seven" !in driver.texts())
    }

    @Test
    fun theDiscountZoneListsTheDiscountedBooks() {
        driver.tapOnDiscover("Discounts", "DiscountActivity")
        showsInOrder("The Lantern Keeper's Daughter", "Salt and Starlight")
        assertTrue("Ashes of the Ninth Crown" !in driver.texts())
    }

    @Test
    fun aTagListsItsBooksAndAStatusFilterNarrowsThem() {
        open("/tagbooks?keyword=Lighthouse", "TagBookListActivity")
        showsInOrder("The Lantern Keeper's Daughter", "Salt and Starlight")

        // The filter panel: "Completed" status, submitted, reloads the list with it.
        driver.click(driver.shownViews().first { it.id == R.id.search_filter })
        driver.clickText("Completed", within = driver.shownViews().first { it is FilterLayout })
        driver.click(driver.shownViews().first { it.id == R.id.filter_submit })
        driver.run(10_000) { "Salt and Starlight" !in driver.texts() }
        assertTrue("The Lantern Keeper's Daughter" in driver.texts())
        assertTrue("Salt and Starlight" !in driver.texts())
    }

    @Test
    fun aListThatFailsToLoadRetriesOnATap() {
        driver.startTo("MainActivity")
        serverDown()
        // The discover tab's section link, as its title row hands it to the navigator.
        app.navigation.UriRouter().openUrlWithSource(driver.current!!, "readerlink://navigator/more/4", "home")
        driver.driveTo("HomeMoreActivity")
        driver.run(15_000) { driver.statePanel()?.state == StatusLayout.State.ERROR }
        val panel = driver.statePanel()!!
        assertEquals(StatusLayout.State.ERROR, panel.state)

        serverUp(server.port)
        driver.click(panel.getStateView(StatusLayout.State.ERROR))
        // "New releases": the newest first.
        showsInOrder("The Map Without Edges", "Salt and Starlight")
    }
}
