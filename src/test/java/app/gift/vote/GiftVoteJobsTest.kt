package app.gift.vote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 4: the gift dialog weighs the gift against the reader's balance from the server. */
class GiftVoteJobsTest : DetailJobs() {
    @Test
    fun aBalanceTooSmallForTheGiftSendsTheReaderToGetCoins() {
        val f = d.openBook(101)
        val send = d.findInList<View>(f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)) { it.id == R.id.book_detail_send_gift }!!
        driver.click(send)
        val getCoins = f.getString(R.string.get_coins_dia)
        var commit: TextView? = null
        driver.run(10_000) {
            commit = driver.dialogs().lastOrNull()?.findViewById(R.id.dialog_reward_commit)
            commit?.text?.toString() == getCoins
        }
        // A new account holds no premium balance, so the preselected 50-coin gift is out of reach.
        assertEquals(getCoins, commit!!.text.toString())
        driver.click(commit!!)
        d.until("RewardsActivity")
    }
}
