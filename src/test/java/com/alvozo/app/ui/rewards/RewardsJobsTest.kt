package com.alvozo.app.ui.rewards

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.premium.PremiumActivity
import com.alvozo.app.ui.rewards.epoxy.MissionReusedGroup
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rewards tab on the server stand-in: check-in and missions, a mission's reward and its rewarded
 * ad, a top-up through billing, and the voucher shop with its history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class RewardsJobsTest : RewardsJobs() {

    @Test
    fun theDaysCheckInCountsOnceAndAnUnfinishedMissionClaimsNothing() {
        val missions = tab.open()
        // The server counted today's check-in at the account's first balance request (the app's start):
        // day one pays 5 vouchers, shown on the tab's first open; the card shows the day signed and its
        // button waits for tomorrow.
        val vouchers = tab.number(R.id.tv_balance_vouchers)!!
        assertEquals(tab.tree(), 5, vouchers)
        assertEquals(tab.tree(), missions.getString(R.string.mission_check_in_tomorrow_text), (tab.view(R.id.check_in_text) as TextView).text.toString())
        assertFalse(tab.view(R.id.check_in_btn_parent)!!.isEnabled)
        // "Read for 10 minutes" is not finished: its button claims nothing.
        driver.click(tab.missionButton("Read for 10 minutes", R.id.mission_daily_button))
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
        // The loading dialog shows first; the purchase error follows it.
        val error = missions.getString(R.string.dialog_title_error_purchase)
        driver.run(10_000) { driver.dialogs().any { app.start.AppDriver.tree(it.window!!.decorView).contains(error) } }
        val dialog = driver.dialogs().lastOrNull { app.start.AppDriver.tree(it.window!!.decorView).contains(error) } ?: driver.dialogs().lastOrNull()
        assertNotNull("the not-paid path shows the purchase error", dialog)
        val text = app.start.AppDriver.tree(dialog!!.window!!.decorView)
        assertTrue(text, text.contains(error))
        assertEquals(coins, tab.number(R.id.tv_balance_coins))
        // The test's own call makes the purchase; the app verifies it with the server and the coins rise.
        tab.buy(missions, "coins_100", "token-1")
        driver.run(15_000) { tab.number(R.id.tv_balance_coins) == coins + 100 }
        assertEquals(tab.tree(), coins + 100, tab.number(R.id.tv_balance_coins))
    }

    @Test
    fun aMissionKeptOpenIsFinishedOnReturnAndItsRewardClaimedOnce() {
        tab.open()
        // A new account's vouchers: the day's check-in (5), whether or not the page shows it yet.
        val vouchers = 5
        // "Visit the rankings" is a reusable mission: its Go opens the rankings; coming back finishes
        // it on the server and claims its 10 vouchers, after which its button is spent.
        fun groupId() = generateSequence(tab.missionButton("Visit the rankings", R.id.mission_daily_button)) { it.parent as? View }
            .first { it is MissionReusedGroup }.let { (it.parent as RecyclerView).getChildViewHolder(it).itemId }
        val groupId = groupId()
        assertEquals("RankingMoreActivity", tab.runMission("Visit the rankings"))
        driver.run(15_000) { tab.number(R.id.tv_balance_vouchers) == vouchers + 10 && !tab.missionButton("Visit the rankings", R.id.mission_daily_button).isEnabled }
        assertEquals(tab.tree(), vouchers + 10, tab.number(R.id.tv_balance_vouchers))
        assertFalse(tab.tree(), tab.missionButton("Visit the rankings", R.id.mission_daily_button).isEnabled)
        // The page rebuilt with the claim keeps the reusable-missions group as the same item (its id), so
        // the list updates it in place rather than replacing it with a new one.
        assertEquals(groupId, groupId())
    }

    @Test
    fun theRewardDialogsAdPlaysTheRewardedAdAndTheServerPaysItsRewardOnClose() {
        tab.open()
        val vouchers = 5 // the day's check-in, whether or not the page shows it yet
        tab.runMission("Visit the rankings")
        // The claimed mission's "Reward received" dialog offers the ads card's next ad (the welfare
        // placement, 5 vouchers), whose reward it shows; the stand-in shows its placeholder until a tap closes it.
        driver.run(15_000) { driver.dialogs().lastOrNull()?.findViewById<View>(R.id.watch_ad_parent) != null }
        val dialog = driver.dialogs().last()
        assertEquals("+5", dialog.findViewById<TextView>(R.id.success_title_reward)?.text.toString())
        driver.click(dialog.findViewById<View>(R.id.watch_ad_parent) ?: error("no reward dialog:\n" + tab.tree()))
        driver.run(10_000) { tab.shown().any { it is TextView && it.text == "Ad" } }
        driver.click(tab.shown().firstOrNull { it is TextView && it.text == "Ad" }?.parent as? View ?: error("no ad:\n" + tab.tree()))
        driver.run(15_000) { tab.number(R.id.tv_balance_vouchers) == vouchers + 15 }
        assertEquals(tab.tree(), vouchers + 15, tab.number(R.id.tv_balance_vouchers))
    }

    @Test
    fun theShopsVoucherBalanceOpensTheHistoryOfTheDaysCheckIn() {
        val missions = tab.open()
        // The rewards tab counted today's check-in (day one: 5 vouchers).
        tab.openShop(missions)
        driver.run(10_000) { tab.number(R.id.tv_balance_vouchers) == 5 }
        driver.click(tab.shown().last { it.id == R.id.tv_balance_vouchers })
        driver.run(10_000) { driver.current is PremiumActivity && tab.shown().any { it.id == R.id.item_premium_num } }
        assertEquals(tab.tree(), "PremiumActivity", driver.current?.javaClass?.simpleName)
        val titles = tab.shown().filter { it.id == R.id.item_premium_title }.map { (it as TextView).text.toString() }
        assertEquals(tab.tree(), listOf("Check-in day 1"), titles)
        assertTrue(tab.tree(), (tab.view(R.id.item_premium_num) as TextView).text.contains("5"))
        // Valid for the data file's 30 days from the check-in (within the last minute).
        val until = { ms: Long -> "Valid until " + android.text.format.DateFormat.getDateFormat(driver.current).format(java.util.Date(ms + 30 * 86_400_000L)) }
        val now = System.currentTimeMillis()
        assertTrue(tab.tree(), (tab.view(R.id.item_premium_period) as TextView).text.toString() in listOf(until(now), until(now - 60_000)))
    }

    @Test
    fun theShopExchangesAnAdFreeTimeThenTheRestFallsShortOfIt() {
        tab.openShop(tab.open())
        // A new account's 50 coins and the check-in's 5 vouchers cover the 50 the item costs.
        driver.run(10_000) { tab.shown().any { it.id == R.id.sku_action } }
        assertEquals(tab.tree(), 50, tab.number(R.id.tv_balance_coins))
        driver.click(tab.view(R.id.sku_action)!!)
        // The vouchers go first, then 45 coins; the 5 left can't pay for it again, so the shop shows the shortfall.
        driver.run(10_000) { tab.number(R.id.tv_balance_coins) == 5 && tab.view(R.id.sku_progress_desc) != null }
        assertEquals(tab.tree(), 5, tab.number(R.id.tv_balance_coins))
        assertEquals(tab.tree(), 0, tab.number(R.id.tv_balance_vouchers))
        assertTrue(tab.tree(), tab.view(R.id.sku_action) == null)
        assertEquals(tab.tree(), "5/50", (tab.view(R.id.sku_progress_desc) as TextView).text.toString())
    }
}
