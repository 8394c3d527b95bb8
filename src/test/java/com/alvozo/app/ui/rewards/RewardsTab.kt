package com.alvozo.app.ui.rewards

import android.app.Activity
import android.view.KeyEvent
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
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Takes the app from its launcher to the main screen's rewards tab, as a user would. */
class RewardsTab(val driver: AppDriver = AppDriver()) {
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun all(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap { all(it) }

    fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? = activity.supportFragmentManager.fragments
        .flatMap { all(it) }.filterIsInstance(type).firstOrNull { it.view?.isShown == true }

    fun shown(): List<View> = driver.current?.window?.decorView?.let { views(it) }?.filter { it.isShown } ?: emptyList()

    fun view(id: Int): View? = scrolledTo { it.id == id }

    /**
     * The first shown view that [matches]. The missions list is taller than the screen (the balance
     * on top, the daily missions far below): it is scrolled, up then down, until one shows.
     */
    fun scrolledTo(matches: (View) -> Boolean): View? {
        val list = shown().firstOrNull { it.id == R.id.mission_list }
        for (direction in listOf(-1, 1)) {
            for (step in 0 until 20) {
                shown().firstOrNull(matches)?.let { return it }
                if (list == null || !list.canScrollVertically(direction)) break
                list.scrollBy(0, direction * list.height / 2)
            }
        }
        return shown().firstOrNull(matches)
    }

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

    /** The button of the listed mission whose name starts with [title]. */
    fun missionButton(title: String, buttonId: Int): View {
        val name = scrolledTo { it is TextView && it.text.startsWith(title) } ?: error("no mission $title:\n" + tree())
        val item = generateSequence(name) { it.parent as? View }.first { v -> views(v).any { it.id == buttonId } }
        return views(item).first { it.id == buttonId }
    }

    /**
     * Back from the screen in front to [to], which Android pauses while another screen covers it
     * and resumes on the way back (the driver leaves it resumed throughout).
     */
    fun backTo(to: Activity) {
        val top = driver.current!!
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        top.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        driver.run(2_000) { top.isFinishing }
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, to, "performPause")
        ReflectionHelpers.callInstanceMethod<Any>(Activity::class.java, to, "performResume",
            ClassParameter.from(Boolean::class.javaPrimitiveType, false), ClassParameter.from(String::class.java, "resume"))
    }

    /** The tab's voucher shop ("Redeem"), until its list shows. */
    fun openShop(missions: MissionFragment) {
        driver.click(shown().first { it is TextView && it.text == missions.getString(R.string.reward_privilege_exchange) })
        driver.run(10_000) { shown().any { it.id == R.id.exchange_list } }
    }

    /** Taps the mission's Go, then comes back from the screen it opened, whose name is returned. */
    fun runMission(title: String): String? {
        val main = driver.current!!
        driver.click(missionButton(title, R.id.mission_daily_button))
        driver.run(10_000) { driver.current !== main }
        val opened = driver.current?.javaClass?.simpleName
        backTo(main)
        return opened
    }
}

/** The rewards job tests' common start: the content server as a class rule (up before the app is created) and the tab. */
abstract class RewardsJobs {
    companion object {
        @get:org.junit.ClassRule @JvmStatic val server = testsupport.ContentServerRule()
    }

    protected val tab = RewardsTab()
    protected val driver = tab.driver
}
