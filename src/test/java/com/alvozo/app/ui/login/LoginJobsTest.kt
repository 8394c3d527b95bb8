package com.alvozo.app.ui.login

import android.view.View
import app.locator.ServiceLocator
import com.alvozo.app.ui.mine.AccountSteps
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ContentServerRule

/** Login: each provider the screen offers signs in with the server; signing out makes a guest again. */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val steps = AccountSteps()

    @Test
    fun signingInShowsTheAccountAndSigningOutMakesAGuest() {
        val main = steps.startToMine()
        steps.signIn()
        steps.run(5_000) { !steps.view<View>(R.id.cl_sign_in).isShown }
        assertFalse(steps.view<View>(R.id.cl_sign_in).isShown)

        steps.open(steps.view(R.id.setting), "SettingsActivity")
        steps.click(R.id.settings_loginout)
        steps.run(5_000) { steps.driver.dialogs().isNotEmpty() }
        steps.driver.click(steps.driver.dialogs().last().findViewById<View>(android.R.id.button1))
        steps.run(15_000) { !ServiceLocator.isVip() && steps.driver.current === main }
        assertFalse(ServiceLocator.isVip())
        assertEquals(main, steps.current)
    }

    @Test
    fun googleAndFacebookSignIn() {
        val main = steps.startToMine()
        for (button in listOf(R.id.login_google, R.id.login_facebook)) {
            steps.open(steps.view(R.id.header_view), "LoginActivity")
            val guest = ServiceLocator.getUserLevel()
            steps.click(button)
            steps.run(15_000) { ServiceLocator.getUserLevel() != guest }
            steps.back()
            steps.run(15_000) { steps.driver.current === main && ServiceLocator.isVip() }
            assertTrue(steps.current.resources.getResourceEntryName(button), ServiceLocator.isVip())
            steps.open(steps.view(R.id.setting), "SettingsActivity")
            steps.click(R.id.settings_loginout)
            steps.run(5_000) { steps.driver.dialogs().isNotEmpty() }
            steps.driver.click(steps.driver.dialogs().last().findViewById<View>(android.R.id.button1))
            steps.run(15_000) { !ServiceLocator.isVip() && steps.driver.current === main }
        }
    }
}
