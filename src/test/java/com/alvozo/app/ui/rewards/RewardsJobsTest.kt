package com.alvozo.app.ui.rewards

import android.widget.TextView
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testsupport.ContentServerRule

/** The rewards tab on the server stand-in: check-in and missions, and a top-up through billing. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class RewardsJobsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ContentServerRule()
    }

    private val tab = RewardsTab()
    private val driver = tab.driver

    @Test
    fun theDaysCheckInCountsOnceAndAnUnfinishedMissionClaimsNothing() {
        val missions = tab.open()
        // The server counted today's check-in as the calendar was first asked for: day one pays 5
        // vouchers; the card shows the day signed and its button waits for tomorrow.
        val vouchers = tab.number(R.id.tv_balance_vouchers)!!
        assertEquals(tab.tree(), missions.getString(R.string.mission_check_in_tomorrow_text), (tab.view(R.id.check_in_text) as TextView).text.toString())
        assertFalse(tab.view(R.id.check_in_btn_parent)!!.isEnabled)
        // "Read for 10 minutes" is not finished: its button claims nothing.
        val read = tab.shown().first { it is TextView && it.text.startsWith("Read for 10 minutes") }
        val item = generateSequence(read) { it.parent as? android.view.View }
            .first { v -> tab.views(v).any { it.id == R.id.mission_daily_button } }
        driver.click(tab.views(item).first { it.id == R.id.mission_daily_button })
        driver.run(3_000)
        assertEquals(vouchers, tab.number(R.id.tv_balance_vouchers))
    }

    @Test
    fun aTopUpIsNotPaidUntilThePurchaseIsMadeThenTheServerCreditsIt() {
        val missions = tab.open()
        val coins = tab.number(R.id.tv_balance_coins)!!
        // The products come from the server; the top-up goes to the billing stand-in, which answers unpaid.
        driver.run(10_000) { tab.view(R.id.button_top_up) != null }
        driver.click(tab.view(R.id.button_top_up) ?: error("no top-up button:\n" + tab.tree()))
        driver.run(10_000) { driver.dialogs().isNotEmpty() }
        val dialog = driver.dialogs().lastOrNull()
        assertNotNull("the not-paid path shows the purchase error", dialog)
        val text = app.start.AppDriver.tree(dialog!!.window!!.decorView)
        assertTrue(text, text.contains(missions.getString(R.string.dialog_title_error_purchase)))
        assertEquals(coins, tab.number(R.id.tv_balance_coins))
        // The test's own call makes the purchase; the app verifies it with the server and the coins rise.
        tab.buy(missions, "coins_100", "token-1")
        driver.run(15_000) { tab.number(R.id.tv_balance_coins) == coins + 100 }
        assertEquals(tab.tree(), coins + 100, tab.number(R.id.tv_balance_coins))
    }
}
