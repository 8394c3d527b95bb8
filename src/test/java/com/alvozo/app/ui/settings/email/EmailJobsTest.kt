package com.alvozo.app.ui.settings.email

import android.app.Activity
import com.alvozo.app.ui.mine.AccountJobs
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ContentServer

/** E-mail: binding with the server's code (a wrong code refused), then changing the address. */
@RunWith(RobolectricTestRunner::class)
class EmailJobsTest : AccountJobs() {
    private fun openAccountSettings(): Activity {
        steps.startToMine()
        steps.signIn()
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        val account = steps.open(steps.view(R.id.account_settings), "AccountSettingActivity")
        // The screen has the stored user once its e-mail row is filled.
        steps.run(10_000) { steps.text(R.id.email_name).isNotEmpty() }
        return account
    }

    /**
     * From account settings: address, then its code (a wrong one first); the right code links the
     * address, the screen closes back to account settings and its row shows the address [shown]
     * masked (the bind screen's code step sends user.set_email, and its success says "Email
     * linked" and finishes; nothing in the app shows the set-password page after it).
     */
    private fun bindEmail(account: Activity, email: String, shown: String) {
        steps.open(steps.view(R.id.bind_email), "BindEmailOrForgotPwdActivity")
        steps.type(R.id.edit_email, email)
        steps.click(R.id.btn_send_code)
        steps.run(10_000) { ContentServer.emailCode(email) != null && steps.view<android.view.View>(R.id.verify_code_root).isShown }
        val code = ContentServer.emailCode(email)!!
        val wrong = code.map { if (it == '9') '0' else it + 1 }.joinToString("")
        steps.type(R.id.edit_email_code, wrong)
        steps.click(R.id.btn_continue)
        steps.run(10_000) { steps.toast() == "The code is wrong" }
        assertEquals("The code is wrong", steps.toast())

        steps.type(R.id.edit_email_code, code)
        steps.click(R.id.btn_continue)
        steps.run(10_000) { steps.current === account }
        assertEquals(account.getString(R.string.email_bind_success), steps.toast())
        assertEquals(account, steps.current)
        // The row shows the stored user's address, masked as the screen masks it.
        steps.run(10_000) { steps.text(R.id.email_name) == shown }
        assertEquals(shown, steps.text(R.id.email_name))
    }

    @Test
    fun anEmailIsBoundWithItsCode() {
        val account = openAccountSettings()
        bindEmail(account, "mina@example.org", "m***@example.org")
    }

    @Test
    fun aBoundEmailIsChangedAndAWrongCurrentAddressRefused() {
        val account = openAccountSettings()
        bindEmail(account, "nora@example.org", "n***@example.org")
        steps.open(steps.view(R.id.bind_email), "ChangeEmailActivity")
        val incorrect = account.getString(R.string.email_enter_email_incorrect)
        // An empty current address is refused with the screen's message, as is a wrong one.
        steps.type(R.id.edit_new_email, "nora.new@example.org")
        steps.click(R.id.btn_send_code)
        assertEquals(incorrect, steps.toast())
        steps.type(R.id.edit_current_email, "someone")
        steps.click(R.id.btn_send_code)
        assertEquals(incorrect, steps.toast())

        steps.type(R.id.edit_current_email, "nora")
        steps.click(R.id.btn_send_code)
        steps.run(10_000) { ContentServer.emailCode("nora.new@example.org") != null && steps.view<android.view.View>(R.id.verify_code_root).isShown }
        steps.type(R.id.edit_email_code, ContentServer.emailCode("nora.new@example.org")!!)
        steps.click(R.id.btn_continue)
        steps.run(10_000) { steps.current === account && steps.text(R.id.email_name) == "no***ew@example.org" }
        assertEquals("no***ew@example.org", steps.text(R.id.email_name))
    }
}
