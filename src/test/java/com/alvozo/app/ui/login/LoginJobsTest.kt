package com.alvozo.app.ui.login

import com.alvozo.app.ui.mine.AccountJobs
import android.view.View
import app.locator.ServiceLocator
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login: each provider the screen offers signs in with the server; signing out makes a guest again. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : AccountJobs() {

    @Test
    fun signingInShowsTheAccountAndSigningOutMakesAGuest() {
        val main = steps.startToMine()
        steps.signIn()
        steps.run(5_000) { !steps.view<View>(R.id.cl_sign_in).isShown }
        assertFalse(steps.view<View>(R.id.cl_sign_in).isShown)

        signOut(main)
        assertFalse(ServiceLocator.isVip())
        assertEquals(main, steps.current)
    }

    /** Signs out from settings: the app leaves settings for the login screen; back returns to the tab. */
    private fun signOut(main: android.app.Activity) {
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        steps.click(R.id.settings_loginout)
        steps.run(5_000) { steps.driver.dialogs().isNotEmpty() }
        steps.driver.click(steps.driver.dialogs().last().findViewById<View>(android.R.id.button1))
        steps.run(15_000) { !ServiceLocator.isVip() && steps.driver.current?.javaClass?.simpleName == "LoginActivity" }
        assertEquals("LoginActivity", steps.current.javaClass.simpleName)
        steps.back()
        steps.run(5_000) { steps.driver.current === main }
    }
}
