package com.alvozo.app.ui.rewards

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.start.AppDriver
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.hotbuku.hotbuku.R
import group.deny.platform_google.payment.GooglePaymentClient
import group.deny.platform_google.payment.GooglePlayPaymentService
import org.junit.Assert.assertNotNull

/** Takes the app from its launcher to the main screen's rewards tab, as a user would. */
class RewardsTab(val driver: AppDriver = AppDriver()) {
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? = activity.supportFragmentManager.fragments
        .flatMap { all(it) }.filterIsInstance(type).firstOrNull { it.view?.isShown == true }

    fun shown(): List<View> = driver.current?.window?.decorView?.let { views(it) }?.filter { it.isShown } ?: emptyList()

    fun view(id: Int): View? = shown().firstOrNull { it.id == id }

    fun number(id: Int): Int? = (view(id) as? TextView)?.text?.toString()?.toIntOrNull()

    fun tree(): String = driver.current?.window?.decorView?.let { AppDriver.tree(it) } ?: "(no activity)"

    /** From the launcher to the main screen, then the bar's rewards item, until its missions show. */
    fun open(): MissionFragment {
        driver.launch(driver.launchIntent(null))
        driver.run(40_000) {
            driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let { driver.click(it) }
            driver.current?.javaClass?.simpleName == "MainActivity"
        }
        val main = driver.current as FragmentActivity
        driver.run(10_000) { main.findViewById<View>(R.id.main_bottom_nav_reward) != null }
        driver.click(main.findViewById<View>(R.id.main_bottom_nav_reward))
        driver.run(20_000) { number(R.id.tv_balance_vouchers) != null && fragment(main, MissionFragment::class.java) != null }
        assertNotNull("the rewards tab shows its balance and missions:\n" + tree(), number(R.id.tv_balance_vouchers))
        return fragment(main, MissionFragment::class.java)!!
    }

    /** The test's own purchase: the billing stand-in now holds it and tells the app's client. */
    fun buy(missions: MissionFragment, productId: String, token: String) {
        val client = (missions.paymentClients["googleplay"] as GooglePaymentClient).billingClient as GooglePlayPaymentService
        client.billingClient.addPurchaseForTesting(
            BillingClient.ProductType.INAPP,
            Purchase("{\"productId\":\"$productId\",\"purchaseToken\":\"$token\",\"orderId\":\"GPA.$token\",\"purchaseState\":0,\"acknowledged\":false}", "")
        )
    }
}
