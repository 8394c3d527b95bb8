package com.alvozo.app.ui.mine

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.rewards.RewardsTab
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The mine tab: the server's user data, balance, message badge and menus, and its entries to the account screens. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : AccountJobs() {

    @Test
    fun theTabShowsTheAccountAndOpensItsScreens() {
        val main = steps.startToMine()
        // A new account on the server has its welcome coins.
        steps.run(10_000) { steps.text(R.id.mine_balance_coins) == "50" }
        assertEquals("50", steps.text(R.id.mine_balance_coins))
        assertTrue(steps.text(R.id.account_center_header_nick).startsWith("Reader"))
        // The new account's two unread messages on the server: the message entry's badge counts them.
        steps.run(10_000) { steps.view<View>(R.id.message_text).isShown }
        assertEquals("2", steps.text(R.id.message_text))

        // The server's menus: those placed "up" in the top grid, with a badge where one is sent, the rest below.
        val up = steps.view<RecyclerView>(R.id.motion_menu_up)
        val down = steps.view<RecyclerView>(R.id.motion_menu_down)
        steps.run(10_000) { up.isShown && up.childCount == 2 && down.childCount == 1 }
        val titles = { list: RecyclerView -> (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.motion_menu_title).text.toString() } }
        assertEquals(listOf("Genres", "Ranking"), titles(up))
        assertEquals(listOf("Search"), titles(down))
        assertEquals("New", up.getChildAt(1).findViewById<TextView>(R.id.motion_menu_badge).text.toString())
        // A menu's tap opens the screen its link names.
        steps.open(up.getChildAt(0), "GenreActivity").finish()
        steps.run(2_000) { steps.current === main }

        steps.open(steps.view(R.id.setting), "SettingsActivity").finish()
        steps.run(2_000) { steps.current === main }
        steps.open(steps.view(R.id.mine_message), "NotificationActivity").finish()
        steps.run(2_000) { steps.current === main }
        steps.open(steps.view(R.id.help_center), "FeedBackActivity").finish()
        steps.run(2_000) { steps.current === main }
        // A guest's header asks to sign in.
        steps.open(steps.view(R.id.header_view), "LoginActivity")
    }

    @Test
    fun theCoinsMallOpensTheShopWhoseExchangeSpendsTheCoins() {
        steps.startToMine()
        steps.open(steps.view(R.id.mine_coins_mall), "RewardsActivity")
        val shop = RewardsTab(steps.driver)
        steps.run(15_000) { shop.view(R.id.sku_action) != null && shop.number(R.id.tv_balance_coins) == 50 }
        steps.driver.click(shop.view(R.id.sku_action)!!)
        // The new account's 5 check-in vouchers (a spend takes them first) and 45 of its 50 coins pay for the shop's 50-coin item.
        steps.run(10_000) { shop.number(R.id.tv_balance_coins) == 5 }
        assertEquals(shop.tree(), 5, shop.number(R.id.tv_balance_coins))
    }
}
