/*
 * Checks the top fans ranking of book 101. Two readers send gifts through the server first, then
 * the detail's fan count opens TopFansActivity, and the test compares the nicknames in ranking
 * order. giveGift sets the reader's nickname before sending the gift, so the ranking shows that
 * name.
 */
package com.alvozo.app.ui.bookdetail.topfans

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 3: the top fans of a book, from the gifts other readers sent on the server. */
class TopFansJobsTest : DetailJobs() {

    @Test
    fun theDetailsFansOpenTheRankingMostGivenFirst() {
        giveGift("fan-rose", "Rose Fan", 1)
        // Coffee Fan must rank above Rose Fan in the expected order.
        giveGift("fan-coffee", "Coffee Fan", 2)
        val f = d.openBook(101)
        val fans = d.awaitInList<View>(f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)) { it.id == R.id.send_num }
        driver.click(fans)
        d.until("TopFansActivity")
        val screen = (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is TopFansFragment }
        // The wait covers only "Rose Fan"; the filter below keeps just the texts ending in " Fan",
        // in view-tree order.
        driver.run(10_000) { DetailDriver.texts(screen.requireView()).contains("Rose Fan") }
        val names = DetailDriver.texts(screen.requireView()).filter { it.endsWith(" Fan") }
        assertEquals(listOf("Coffee Fan", "Rose Fan"), names)
    }

    companion object {
        /** Another reader, named [nick], sends gift [prizeId] (catalogue gifts 1 Rose, 2 Coffee) to book 101. */
        fun giveGift(device: String, nick: String, prizeId: Int) {
            DetailDriver.post("v1/user.nick", device, "nickname" to nick)
            // The nickname post must come first for the ranking to show [nick] rather than another
            // name.
            DetailDriver.post("v1/book.reward2", device, "book_id" to 101, "prize_id" to prizeId)
        }
    }
}
