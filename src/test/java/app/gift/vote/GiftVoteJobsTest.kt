package app.gift.vote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.hotbuku.hotbuku.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 4: the gift dialog weighs the gift against the reader's coins from the server. */
class GiftVoteJobsTest : DetailJobs() {
    @Test
    fun theReadersCoinsSendTheGiftThenTooSmallABalanceSendsThemToGetCoins() {
        val f = d.openBook(101)
        val detail = f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)
        val commit = { driver.dialogs().lastOrNull()?.findViewById<TextView>(R.id.dialog_reward_commit) }
        // A new account's 50 coins cover the preselected 50-coin gift: it is sent to the book.
        driver.click(d.awaitInList<View>(detail) { it.id == R.id.book_detail_send_gift })
        val send = f.getString(R.string.send_gift_dia)
        driver.run(10_000) { commit()?.text?.toString() == send }
        assertEquals(send, commit()!!.text.toString())
        driver.click(commit()!!)
        driver.run(15_000) { commit() == null }
        val history = URL(System.getProperty("content.baseUrl") + "v1/reward.history?book_id=101").readText()
        assertTrue(history, history.contains("Lily"))

        // With the coins spent, the same gift is out of reach.
        driver.click(d.awaitInList<View>(detail) { it.id == R.id.book_detail_send_gift })
        val getCoins = f.getString(R.string.get_coins_dia)
        driver.run(10_000) { commit()?.text?.toString() == getCoins }
        assertEquals(getCoins, commit()!!.text.toString())
        driver.click(commit()!!)
        d.until("RewardsActivity")
    }
}
