package com.alvozo.app.ui.log

import com.alvozo.app.ui.rewards.RewardsJobs
import android.widget.TextView
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The payment log, opened from the voucher shop's coin balance, lists the server's top-ups. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp-xxhdpi")
class PaymentLogJobsTest : RewardsJobs() {

    @Test
    fun theCoinBalanceOpensTheLogOfTheAccountsTopUps() {
        val missions = tab.open()
        val coins = tab.number(R.id.tv_balance_coins)!!
        tab.buy(missions, "coins_500", "log-token-1")
        driver.run(15_000) { tab.number(R.id.tv_balance_coins) == coins + 500 }
        // The shop's tab, then its coin balance.
        val shop = missions.getString(R.string.reward_privilege_exchange)
        driver.click(tab.shown().first { it is TextView && it.text == shop })
        driver.run(10_000) { tab.number(R.id.tv_balance_coins) == coins + 500 && tab.shown().any { it.id == R.id.tv_balance_coins && it.parent != null } }
        driver.click(tab.shown().last { it.id == R.id.tv_balance_coins })
        driver.run(10_000) { driver.current is PaymentLogActivity && tab.shown().any { it is TextView && it.text.contains("500 coins") } }
        assertEquals(tab.tree(), "PaymentLogActivity", driver.current?.javaClass?.simpleName)
        assertTrue(tab.tree(), tab.shown().any { it is TextView && it.text.contains("500 coins") })
        // The row's time is the top-up's, within the last minute.
        val time = java.text.SimpleDateFormat(missions.getString(R.string.datetime_format_seconds), java.util.Locale.getDefault())
            .parse((tab.view(R.id.item_payment_time) as TextView).text.toString())!!.time
        assertTrue(tab.tree(), System.currentTimeMillis() - time in 0..60_000)
    }
}
