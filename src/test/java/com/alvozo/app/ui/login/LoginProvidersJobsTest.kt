/*
 * Taps the login screen's Google and Facebook buttons in turn from the mine tab, checking that
 * each one signs in, then signs out before the next.
 */
package com.alvozo.app.ui.login

import app.locator.ServiceLocator
import com.alvozo.app.ui.mine.AccountJobs
import com.alvozo.app.ui.mine.signOut
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Login with the Google and Facebook buttons, each signing in with the server, then out again. */
@RunWith(RobolectricTestRunner::class)
class LoginProvidersJobsTest : AccountJobs() {

    @Test
    fun googleAndFacebookSignIn() {
        val main = steps.startToMine()
        for (button in listOf(R.id.login_google, R.id.login_facebook)) {
            steps.open(steps.view(R.id.header_view), "LoginActivity")
            // The level before the click; the wait below ends once signing in has changed it.
            val guest = ServiceLocator.getUserLevel()
            steps.click(button)
            steps.run(15_000) { ServiceLocator.getUserLevel() != guest }
            steps.back()
            steps.run(15_000) { steps.driver.current === main && ServiceLocator.isVip() }
            assertTrue(steps.current.resources.getResourceEntryName(button), ServiceLocator.isVip())
            // Signing out makes a guest again, so the next button starts from the same state.
            steps.signOut(main)
        }
    }
}
