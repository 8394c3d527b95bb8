/*
 * Opens book 101's detail after a gift is given, taps the send-gift row, then the dialog's info
 * view, to reach the gift wall. The wall fragment is found in the activity's fragments and its
 * texts read. Once its next-page request is answered with "No more", the single gift must still
 * appear once.
 */
package com.alvozo.app.ui.gift.giftwall

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.DetailDriver
import com.alvozo.app.ui.bookdetail.DetailJobs
import com.alvozo.app.ui.bookdetail.topfans.TopFansJobsTest.Companion.giveGift
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 3: the gift wall, opened from the gift dialog, lists the book's gifts from the server. */
class GiftWallJobsTest : DetailJobs() {
    @Test
    fun theGiftDialogOpensTheWallOfTheBooksGifts() {
        giveGift("fan-coffee", "Coffee Fan", 2)
        val f = d.openBook(101)
        // The detail list fills after opening, so this waits for the send-gift row to appear.
        val send = d.awaitInList<View>(f.requireView().findViewById<RecyclerView>(R.id.book_detail_list)) { it.id == R.id.book_detail_send_gift }
        driver.click(send)
        // The gift dialog shows after the tap; the wait holds until its info view exists.
        driver.run(10_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.send_gift_info) != null }
        driver.click(driver.dialogs().last().findViewById<View>(R.id.send_gift_info))
        d.until("GiftWallActivity")
        val wall = (driver.current as FragmentActivity).supportFragmentManager.fragments.first { it is GiftWallFragment } as GiftWallFragment
        driver.run(10_000) { DetailDriver.texts(wall.requireView()).contains("Coffee Fan") }
        val texts = DetailDriver.texts(wall.requireView())
        // Besides the fan's name, a second text holds "Coffee": a line naming the gift.
        assertTrue(texts.toString(), texts.contains("Coffee Fan") && texts.any { it.contains("Coffee") && it != "Coffee Fan" })
        // Once the wall has asked for its next page, it still lists the one gift once.
        driver.run(10_000) { DetailDriver.texts(wall.requireView()).contains("No more") }
        assertEquals(1, wall.adapter.data.size)
        assertEquals(1, DetailDriver.texts(wall.requireView()).count { it == "Coffee Fan" })
    }
}
