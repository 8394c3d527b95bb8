package com.alvozo.app.ui.log

import com.alvozo.app.ui.rewards.RewardsJobs
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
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

    @Test
    fun aTurnedScreenStillListsEveryPageLoaded() {
        val missions = tab.open()
        val coins = tab.number(R.id.tv_balance_coins)!!
        // 16 top-ups, one more than the log's page of 15: the first of 500 coins, the others of 100.
        for (k in 1..16) {
            tab.buy(missions, if (k == 1) "coins_500" else "coins_100", "page-token-$k")
            driver.run(15_000) { tab.number(R.id.tv_balance_coins) == coins + 400 + 100 * k }
        }
        val shop = missions.getString(R.string.reward_privilege_exchange)
        driver.click(tab.shown().first { it is TextView && it.text == shop })
        driver.run(10_000) { tab.shown().any { it.id == R.id.tv_balance_coins && it.parent != null } }
        driver.click(tab.shown().last { it.id == R.id.tv_balance_coins })
        fun rows() = (tab.shown().firstOrNull { it.id == R.id.payment_list } as RecyclerView?)?.adapter?.let { (it as PaymentOrderAdapter).data.toList() }.orEmpty()
        driver.run(10_000) { rows().size == 15 }
        // Scrolled to its end, the log loads its second page.
        (tab.shown().first { it.id == R.id.payment_list } as RecyclerView).scrollToPosition(15)
        driver.run(10_000) { rows().size > 15 }
        val loaded = rows()
        assertTrue(tab.tree(), loaded.size > 15 && loaded.last().productName.startsWith("500"))
        // The screen turned: the activity is made again, and its list shows the same rows, newest first.
        driver.current!!.recreate()
        driver.run(5_000) { rows().size >= loaded.size }
        assertEquals(tab.tree(), loaded, rows())
    }
}
