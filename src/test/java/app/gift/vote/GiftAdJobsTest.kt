package app.gift.vote

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.hotbuku.hotbuku.R
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import server.ContentServer

/** Job 4: the gift dialog's free gift, earned by its rewarded ad, is sent to the book on the server. */
class GiftAdJobsTest : DetailJobs() {
    @Test
    fun theFreeGiftsRewardedAdSendsTheGiftTheServerGrantsForIt() {
        // The server places the gift dialog's rewarded ad; its reward is the free gift (id 412).
        ContentServer.addToCatalogue("adPlacements", mapOf("id" to 8, "page" to "reward_item_list", "adType" to "rewarded",
            "title" to "Free gift", "reward" to 0, "gift" to 412))
        val detail = d.openBook(101).requireView().findViewById<RecyclerView>(R.id.book_detail_list)
        driver.click(d.awaitInList<View>(detail) { it.id == R.id.book_detail_send_gift })
        val watchAd = detail.context.getString(R.string.send_gift_watch_ad)
        val commit = { driver.dialogs().lastOrNull()?.findViewById<TextView>(R.id.dialog_reward_commit) }
        driver.run(10_000) { commit()?.text?.toString() == watchAd && commit()!!.isEnabled }
        // With the gift dialog's ad placed, its free gift is preselected.
        assertEquals(watchAd, commit()!!.text.toString())
        assertTrue("the watch-ad button is enabled", commit()!!.isEnabled)
        driver.click(commit()!!)
        val ad = { DetailDriver.find<View>(driver.current!!.window.decorView) { it is TextView && it.text == "Ad" }?.parent as View? }
        driver.run(10_000) { ad() != null }
        driver.click(ad() ?: error("no ad placeholder"))
        // The ad's reward is the free gift: once the server takes it the dialog closes, and the
        // book's gifts hold it.
        driver.run(15_000) { commit() == null }
        assertEquals(null, commit())
        val history = URL(System.getProperty("content.baseUrl") + "v1/reward.history?book_id=101").readText()
        assertTrue(history, history.contains("Free gift"))
    }
}
