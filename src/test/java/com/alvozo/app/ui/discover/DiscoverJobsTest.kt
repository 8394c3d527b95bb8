/*
 * Drives the discover tab of MainActivity against the server's store. startToSections waits for
 * the channel tabs and the "Editor's picks" section, then scrolls to it. Most tests call it first.
 * The tests check the channel tab names, opening a book and a section's own list, loading more at
 * the list's end, and the retry after a failed channel load. The last test checks that a late
 * ranking answer does not replace the ranking picked last. serverDown and serverUp(server.port)
 * switch the server off and back on at its port.
 */
package com.alvozo.app.ui.discover

import androidx.fragment.app.FragmentActivity
import com.alvozo.app.ui.home.HomeFragment
import com.alvozo.app.ui.home.HomeSectionUpdater
import com.alvozo.app.ui.home.StoreJobs
import com.alvozo.app.ui.home.bookList
import com.alvozo.app.ui.home.clickText
import com.alvozo.app.ui.home.driveTo
import com.alvozo.app.ui.home.scrollToEnd
import com.alvozo.app.ui.home.scrollToText
import com.alvozo.app.ui.home.screen
import com.alvozo.app.ui.home.serverDown
import com.alvozo.app.ui.home.serverUp
import com.alvozo.app.ui.home.shownViews
import com.alvozo.app.ui.home.startTo
import com.alvozo.app.ui.home.statePanel
import com.alvozo.app.ui.home.texts
import com.alvozo.app.ui.home.waitForText
import com.alvozo.app.ui.rewards.RewardsTab
import com.google.android.material.tabs.TabLayout
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The discover tab, the main screen's first view, on the server stand-in's store. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DiscoverJobsTest : StoreJobs() {

    /**
     * Takes the first TabLayout among the shown views as the channel bar.
     */
    private fun channelTabs(): TabLayout = driver.shownViews().filterIsInstance<TabLayout>().first()

    private fun startToSections() {
        driver.startTo("MainActivity")
        driver.run(15_000) { driver.shownViews().any { it is TabLayout } && "Editor's picks" in driver.texts() }
        driver.scrollToText(driver.bookList(), "Editor's picks")
    }

    @Test
    fun theTabShowsTheServersChannelsSectionsAndBooks() {
        startToSections()
        // A tab for the home page, then one for each channel the server lists (all, and its genres).
        val tabs = channelTabs()
        val names = (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        // drop(1) skips the home page's tab, whose title is not checked.
        assertEquals(listOf("All", "Romance", "Fantasy", "Mystery", "Adventure"), names.drop(1))
        // The picks are the best rated books: the top one shows in the section.
        driver.scrollToText(driver.bookList(), "Ashes of the Ninth Crown")
        driver.scrollToText(driver.bookList(), "Trending now")
    }

    @Test
    fun aBookOpensItsPageAndASectionsTitleOpensItsList() {
        startToSections()
        driver.scrollToText(driver.bookList(), "Ashes of the Ninth Crown")
        driver.clickText("Ashes of the Ninth Crown")
        // A tap on a book may open the reader or the detail, so the wait only requires leaving
        // MainActivity.
        driver.run(10_000) { driver.current?.javaClass?.simpleName != "MainActivity" }
        val book = driver.current!!
        assertTrue(book.javaClass.simpleName, book.javaClass.simpleName in setOf("ReaderActivity", "BookDetailActivity"))
        // The book id comes from the "book_id" extra or, failing that, from the intent data's last
        // path segment.
        assertEquals("103", book.intent.getStringExtra("book_id") ?: book.intent.data?.lastPathSegment)
        // Finishing the book screen returns to the main screen for the section title's tap.
        book.finish()

        driver.run(1_000)
        driver.scrollToText(driver.bookList(), "Editor's picks")
        driver.clickText("Editor's picks")
        driver.driveTo("HomeMoreActivity")
        // The list of the section, from its own call: the title and the section's books.
        driver.waitForText("The Lantern Keeper's Daughter")
        assertTrue("Editor's picks" in driver.texts())
    }

    @Test
    fun theListsEndLoadsMoreBooks() {
        startToSections()
        val list = driver.bookList()
        val before = list.adapter!!.itemCount
        driver.scrollToEnd(list)
        // A larger item count than before the scroll shows that a further page was appended.
        driver.run(10_000) { list.adapter!!.itemCount > before }
        driver.scrollToText(list, "You may also like")
    }

    @Test
    fun aChannelThatFailsToLoadShowsItsRetryWhichLoadsIt() {
        startToSections()
        serverDown()
        // Index 3 is "Fantasy": index 0 is the home tab, followed by the names asserted above.
        channelTabs().getTabAt(3)!!.select()
        driver.run(15_000) { driver.statePanel()?.state == StatusLayout.State.ERROR }
        val panel = driver.statePanel()
        assertEquals(driver.screen(), StatusLayout.State.ERROR, panel?.state)

        serverUp(server.port)
        // A tap on the error view triggers the retry, now with the server back on its old port.
        driver.click(panel!!.getStateView(StatusLayout.State.ERROR))
        // The channel's own section: its genre's books.
        driver.run(15_000) { driver.statePanel() == null && driver.bookList().adapter!!.itemCount > 0 }
        assertEquals(null, driver.statePanel())
        driver.scrollToText(driver.bookList(), "The Umbrella Witch of Canal Row")
    }

    @Test
    fun aLateRankingAnswerLeavesTheRowOnTheRankingPickedLast() {
        startToSections()
        driver.scrollToText(driver.bookList(), "Top rated")
        val home = RewardsTab(driver).fragment(driver.current as FragmentActivity, HomeFragment::class.java)!!
        val vm = home.viewModel
        // The ranking row is the first item with identities, the choices shown as "Top rated" and
        // "Most voted".
        val row = vm.items.indexOfFirst { it.identities.isNotEmpty() }
        // "Top rated", then "Most voted", each loaded from the server.
        driver.clickText("Top rated")
        // The wait ends once the "Top rated" answer is cached under 20 and the row shows that
        // list.
        driver.run(10_000) { vm.sectionCache[20] != null && vm.items[row].books == vm.sectionCache[20] }
        driver.clickText("Most voted")
        driver.run(10_000) { vm.items[row].books == vm.sectionCache[30] }
        // The answer for "Top rated" comes back late, after "Most voted" was picked.
        HomeSectionUpdater(2, vm, row).invoke(vm.sectionCache[20])
        assertEquals(vm.sectionCache[30], vm.items[row].books)
        assertEquals(30, vm.items[row].identities.first { it.selected }.id)
    }
}
