package com.alvozo.app.ui.settings.email

import android.app.Activity
import com.alvozo.app.ui.mine.AccountSteps
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.ContentServer
import testsupport.ContentServerRule

/** E-mail: binding with the server's code (a wrong code refused), then changing the address. */
@RunWith(RobolectricTestRunner::class)
class EmailJobsTest {
    @get:Rule
    val server = ContentServerRule()

    private val steps = AccountSteps()

    private fun openAccountSettings(): Activity {
        steps.startToMine()
        steps.signIn()
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        return steps.open(steps.view(R.id.account_settings), "AccountSettingActivity")
    }

    /** From account settings: address, its code (a wrong one first), password; back in account settings. */
    private fun bindEmail(account: Activity, email: String) {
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
        steps.run(10_000) { steps.view<android.view.View>(R.id.set_pwd_root).isShown }
        steps.type(R.id.edit_pwd, "read1234")
        steps.click(R.id.btn_complete)
        steps.run(10_000) { steps.current === account }
        assertEquals(account, steps.current)
    }

    @Test
    fun anEmailIsBoundWithItsCode() {
        val account = openAccountSettings()
        bindEmail(account, "mina@example.org")
        steps.run(10_000) { steps.text(R.id.email_name).contains("mina@example.org") }
        assertTrue(steps.text(R.id.email_name).contains("mina@example.org"))
    }

    @Test
    fun aBoundEmailIsChangedAndAWrongCurrentAddressRefused() {
        val account = openAccountSettings()
        bindEmail(account, "mina@example.org")
        steps.open(steps.view(R.id.bind_email), "ChangeEmailActivity")
        val incorrect = account.getString(R.string.email_enter_email_incorrect)
        // An empty current address is refused with the screen's message, as is a wrong one.
        steps.type(R.id.edit_new_email, "mina.new@example.org")
        steps.click(R.id.btn_send_code)
        assertEquals(incorrect, steps.toast())
        steps.type(R.id.edit_current_email, "someone")
        steps.click(R.id.btn_send_code)
        assertEquals(incorrect, steps.toast())

        steps.type(R.id.edit_current_email, "mina")
        steps.click(R.id.btn_send_code)
        steps.run(10_000) { ContentServer.emailCode("mina.new@example.org") != null && steps.view<android.view.View>(R.id.verify_code_root).isShown }
        steps.type(R.id.edit_email_code, ContentServer.emailCode("mina.new@example.org")!!)
        steps.click(R.id.btn_continue)
        steps.run(10_000) { steps.current === account && steps.text(R.id.email_name).contains("mina.new@example.org") }
        assertTrue(steps.text(R.id.email_name).contains("mina.new@example.org"))
    }
}
