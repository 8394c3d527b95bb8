package com.alvozo.app.ui.mine

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.start.AppDriver
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs' shared steps, run through [AppDriver]: the start to the mine tab, screens
 * opened by clicks, and what Android itself does between screens: a screen started for a result
 * hands its result back to its starter once it finishes, and a system screen (the photo picker)
 * answers as [answerSystem] says.
 */
class AccountSteps {
    val driver = AppDriver()
    private val created = ArrayList<Activity>()
    private val pending = ArrayList<Pair<Activity, ShadowActivity.IntentForResult>>()
    private val answers = HashMap<String, Pair<Int, Intent?>>()

    init {
        NoCredentialDevice.install() // the device's credential service: no saved credential
        driver.app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { created.add(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    val current: Activity get() = driver.current!!

    /** Fresh start: agrees to the privacy dialog, waits for the anonymous login, opens the mine tab. */
    fun startToMine(): Activity {
        driver.launch(driver.launchIntent(null))
        var agreed = false
        run(30_000) {
            if (!agreed) {
                driver.dialogs().lastOrNull()?.findViewById<View>(R.id.privacy_agree)?.let {
                    driver.click(it)
                    agreed = true
                }
            }
            driver.current?.javaClass?.simpleName == "MainActivity" && app.locator.ServiceLocator.getUserLevel() > 0
        }
        val main = current
        assertEquals("MainActivity", main.javaClass.simpleName)
        org.junit.Assert.assertTrue("the anonymous login ran", app.locator.ServiceLocator.getUserLevel() > 0)
        main.findViewById<BottomNavigationView>(R.id.main_home_navigation).selectedItemId = R.id.main_bottom_nav_mine
        run(10_000) { main.findViewById<View>(R.id.setting)?.isShown == true }
        return main
    }

    /** Runs the app on, handing back finished screens' results, until [until] holds. */
    fun run(millis: Long, until: () -> Boolean = { false }) {
        driver.run(millis) {
            handResults()
            until()
        }
    }

    /** Clicks [view] and waits for the screen [screen] (simple class name) to be in front. */
    fun open(view: View, screen: String): Activity {
        tappable(view)
        driver.click(view)
        run(15_000) { driver.current?.javaClass?.simpleName == screen }
        assertEquals(screen, driver.current?.javaClass?.simpleName)
        return current
    }

    fun <T : View> view(id: Int): T = requireNotNull(current.findViewById<T>(id)) { "no view ${current.resources.getResourceEntryName(id)}" }

    fun click(id: Int) = driver.click(view<View>(id).also(::tappable))

    /** A view a user can tap: shown, and laid out with a width and a height. */
    private fun tappable(view: View) {
        if (!view.isShown || view.width == 0 || view.height == 0) {
            org.junit.Assert.fail("${runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault("$view")} is not shown with a size (${view.width}x${view.height})")
        }
    }

    fun type(id: Int, text: String) {
        view<EditText>(id).setText(text)
        run(300)
    }

    fun text(id: Int): String = view<TextView>(id).text.toString()

    /** A finger's tap on [view] (down and up at its centre), for lists that read touches, not clicks. */
    fun tap(view: View) {
        val at = IntArray(2)
        view.getLocationInWindow(at)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        run(300)
    }

    /** The device's back button on the screen in front. */
    fun back() {
        (current as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        run(300)
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()

    /** The answer a system screen (one outside the app) gives to a start for a result with [action]. */
    fun answerSystem(action: String, resultCode: Int, data: Intent?) {
        answers[action] = resultCode to data
    }

    private fun handResults() {
        val any = created.lastOrNull() ?: return
        while (true) {
            val started = shadowOf(any).nextStartedActivityForResult ?: break
            val caller = created.lastOrNull { !it.isFinishing && !started.intent.filterEquals(it.intent) && started.intent.component?.className != it.javaClass.name }
                ?: created.last()
            pending.add(caller to started)
        }
        val iterator = pending.iterator()
        while (iterator.hasNext()) {
            val (caller, started) = iterator.next()
            val answer = answers[started.intent.action]
            if (answer != null) {
                iterator.remove()
                shadowOf(caller).receiveResult(started.intent, answer.first, answer.second)
                continue
            }
            val name = started.intent.component?.className
                ?: driver.app.packageManager.resolveActivity(started.intent, 0)?.activityInfo?.name ?: continue
            val screen = created.lastOrNull { it.javaClass.name == name && it !== caller } ?: continue
            if (!screen.isFinishing) continue
            iterator.remove()
            shadowOf(caller).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        }
    }
}

/**
 * Signs in from the mine tab's header with the LINE button (its stand-in hands back a token), then
 * leaves the login screen with back; the tab refreshes the account from the server.
 */
fun AccountSteps.signIn() {
    val main = current
    val guest = app.locator.ServiceLocator.getUserLevel()
    open(view(R.id.header_view), "LoginActivity")
    click(R.id.login_line)
    run(15_000) { app.locator.ServiceLocator.getUserLevel() != guest }
    org.junit.Assert.assertNotEquals("the provider's account is another than the device's", guest, app.locator.ServiceLocator.getUserLevel())
    back()
    run(15_000) { driver.current === main && app.locator.ServiceLocator.isVip() }
    assertEquals(main, current)
    org.junit.Assert.assertTrue("signed in with the provider's account", app.locator.ServiceLocator.isVip())
}

/** Signs out from settings: the app leaves settings for the login screen; back returns to the tab [main]. */
fun AccountSteps.signOut(main: Activity) {
    open(view(R.id.setting), "SettingsActivity")
    click(R.id.settings_loginout)
    run(5_000) { driver.dialogs().isNotEmpty() }
    driver.click(driver.dialogs().last().findViewById<View>(android.R.id.button1))
    run(15_000) { !app.locator.ServiceLocator.isVip() && driver.current?.javaClass?.simpleName == "LoginActivity" }
    assertEquals("LoginActivity", current.javaClass.simpleName)
    back()
    run(5_000) { driver.current === main }
}

/** The account job tests' common start: the content server as a class rule (up before the app is created) and the steps. */
abstract class AccountJobs {
    companion object {
        @get:org.junit.ClassRule @JvmStatic val server = testsupport.ContentServerRule()
    }

    protected val steps = AccountSteps()
}
