package com.alvozo.app.ui.login

import com.alvozo.app.ui.mine.AccountJobs
import android.view.View
import app.locator.ServiceLocator
import com.alvozo.app.ui.mine.signIn
import com.alvozo.app.ui.mine.signOut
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

        steps.signOut(main)
        assertFalse(ServiceLocator.isVip())
        assertEquals(main, steps.current)
        // The header no longer shows the account signed out of.
        steps.run(5_000) { steps.text(R.id.account_center_header_nick).isEmpty() }
        assertEquals("", steps.text(R.id.account_center_header_nick))
        assertEquals("0", steps.text(R.id.mine_balance_coins))
    }
}
