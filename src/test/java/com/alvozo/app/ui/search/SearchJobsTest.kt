/*
 * Drives search as a user would, through ShelfDriver, on the content server that ServerJobs
 * provides. openSearch goes from launch to the main screen, taps the discover tab's search bar and
 * waits for SearchActivity. search types into the box and sends it with the keyboard's search key.
 * words and results poll the screen until a condition on the listed texts holds, then hand back
 * what they read. Each test then checks the server's data as shown: hot words, history,
 * suggestions, results and filters, the empty state's recommendations, and the network error once
 * the server is stopped.
 */
package com.alvozo.app.ui.search

import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.library.ServerJobs
import com.alvozo.app.ui.library.ShelfDriver
import com.alvozo.app.ui.library.ShelfDriver.Companion.LANTERN_NAME
import com.hotbuku.hotbuku.R
import group.deny.app.widgets.StatusLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ContentServer

/** Search, opened from the discover tab's search bar: hints, history, typing, results, filters. */
@RunWith(RobolectricTestRunner::class)
class SearchJobsTest : ServerJobs() {
    /**
     * Every helper reads d.current anew, so each lookup goes to whatever screen is in front at
     * that moment.
     */
    private val d = ShelfDriver()

    private fun openSearch() {
        d.startToMain()
        // The tap waits until the search bar exists on the main screen.
        d.driver.run(10_000) { d.current.findViewById<View>(R.id.bg_search) != null }
        d.driver.click(d.current.findViewById<View>(R.id.bg_search))
        d.until("SearchActivity")
    }

    private fun field(): EditText = d.current.findViewById(R.id.search_view)

    /** Types [query] in the search box and sends it with the keyboard's search key. */
    private fun search(query: String) {
        field().setText(query)
        // The search key is sent even when the text is empty; the empty-query test relies on this.
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /**
     * Polls for up to 10 seconds, rereading each child's word on every pass. It stops once the box
     * is visible and its words pass until, or once the box is hidden and an empty list passes; so
     * a hidden box counts as empty. The words last read are returned.
     */
    private fun words(containerId: Int, wordId: Int, until: (List<String>) -> Boolean): List<String> {
        var words = emptyList<String>()
        d.driver.run(10_000) {
            val box = d.current.findViewById<ViewGroup>(containerId)
            words = (0 until box.childCount).map { box.getChildAt(it).findViewById<TextView>(wordId).text.toString() }
            box.visibility == View.VISIBLE && until(words) || !box.isShown && until(emptyList())
        }
        return words
    }

    private fun results(until: (List<String>) -> Boolean): List<String> {
        d.driver.run(10_000) { d.current.findViewById<View>(R.id.search_result_list) != null }
        // Waits for the result list to exist, then lets d.names read its book names until the
        // until condition holds.
        return d.names(d.current.findViewById<RecyclerView>(R.id.search_result_list), R.id.search_item_book_name, until = until)
    }

    @Test
    fun aHotWordSearchesAndIsKeptInTheHistoryUntilCleared() {
        openSearch()
        assertEquals(listOf("dragon", "lighthouse", "detective", "witch"),
            words(R.id.search_hot_container, R.id.item_hot_word) { it.size == 4 })

        // Child 1 is the second hot word, "lighthouse", by the order asserted above.
        d.driver.click(d.current.findViewById<ViewGroup>(R.id.search_hot_container).getChildAt(1))
        assertEquals(listOf(LANTERN_NAME, "Salt and Starlight"), results { it.size == 2 })

        // Back from the results, the history holds just the searched hot word.
        d.back()
        assertEquals(listOf("lighthouse"), words(R.id.search_history_container, R.id.item_history_word) { it == listOf("lighthouse") })
        d.driver.click(d.current.findViewById<View>(R.id.search_history_clear_all))
        words(R.id.search_history_container, R.id.item_history_word) { it.isEmpty() }
        assertFalse(d.current.findViewById<View>(R.id.search_history_container).isShown)
    }

    @Test
    fun typingListsBooksByNameAndTheResultsTakeAFilter() {
        openSearch()
        field().setText("the")
        // The typed text heads the list, then the books whose names hold it, most read first.
        val byName = d.names(d.current.findViewById(R.id.rv_search_books), R.id.search_item_book_name) { it.size == 5 }
        assertEquals(listOf("the", "Ashes of the Ninth Crown", LANTERN_NAME, "The Umbrella Witch of Canal Row", "The Map Without Edges"), byName)

        // Sending the typed text gives four results. That is as many as the suggestions' books
        // once the typed text heading that list is left out (5 − 1 = 4).
        field().onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(4, results { it.size == 4 }.size)

        // The filter panel: status "Ongoing", submitted, leaves the ongoing book alone.
        assertTrue("the filter shows", d.current.findViewById<View>(R.id.search_filter).width > 0)
        d.driver.click(d.current.findViewById<View>(R.id.search_filter))
        // Waits for the status options to be built. A missing group counts as zero children, since
        // the elvis applies before the comparison.
        d.driver.run(2_000) { d.current.findViewById<ViewGroup>(R.id.filter_status)?.childCount ?: 0 > 1 }
        val status = d.current.findViewById<ViewGroup>(R.id.filter_status)
        d.driver.click((0 until status.childCount).map { status.getChildAt(it) as TextView }.first { it.text == "Ongoing" })
        d.driver.click(d.current.findViewById<View>(R.id.filter_submit))
        assertEquals(listOf("Ashes of the Ninth Crown"), results { it == listOf("Ashes of the Ninth Crown") })
        // The filter button is selected once a filter is applied.
        assertTrue(d.current.findViewById<View>(R.id.search_filter).isSelected)
    }

    @Test
    fun anEmptyQueryGoesBackFromTheResultsToTheHints() {
        openSearch()
        search("witch")
        assertEquals(listOf("The Umbrella Witch of Canal Row"), results { it.isNotEmpty() })

        // The empty query is still sent. The 2-second run lets the fragments switch before their
        // tags are checked.
        search("")
        d.driver.run(2_000)
        assertNull(d.current.supportFragmentManager.findFragmentByTag("SearchResultFragment"))
        assertTrue(d.current.supportFragmentManager.findFragmentByTag("SearchHintFragment")!!.isVisible)
    }

    @Test
    fun aQueryThatFindsNothingShowsTheServersRecommendationsOverTheResults() {
        openSearch()
        search("witch")
        assertEquals(listOf("The Umbrella Witch of Canal Row"), results { it.isNotEmpty() })

        search("zzz")
        val panel = d.current.findViewById<StatusLayout>(R.id.search_result_status)
        val recommend = panel.getStateView(StatusLayout.State.EMPTY_RECOMMEND)
        // Waits up to 15 seconds for the empty-recommend state view to show with a server book in
        // it.
        d.driver.run(15_000) { recommend.isShown && "Ashes of the Ninth Crown" in ShelfDriver.texts(recommend) }
        // The empty notice with the server's recommended books (the best rated first), over the list.
        assertEquals(d.current.getString(R.string.search_result_empty), ShelfDriver.texts(recommend).first())
        assertTrue(ShelfDriver.texts(recommend).contains("Ashes of the Ninth Crown"))
        val list = d.current.findViewById<View>(R.id.search_result_list)
        // The state panel covers the list exactly: same top, width and height.
        assertEquals(listOf(list.top, list.width, list.height), listOf(panel.top, panel.width, panel.height))
    }

    @Test
    fun aSearchWithTheServerGoneShowsTheErrorState() {
        openSearch()
        // The server is stopped before the search is sent. The request then fails, and the status
        // layout shows the network error text.
        ContentServer.stop()
        search("witch")
        val error = d.current.getString(R.string.error_hint_text_network)
        d.driver.run(15_000) { ShelfDriver.find<View>(d.current.window.decorView) { it is TextView && it.text.toString() == error } != null }
        assertTrue(ShelfDriver.texts(d.current.findViewById(R.id.search_result_status)).contains(error))
    }
}
