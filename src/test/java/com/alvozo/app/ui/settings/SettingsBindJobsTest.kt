/*
 * Signs in through the steps that AccountJobs provides, then goes from the mine tab to account
 * settings. There it turns the line provider's binding off and back on, polling the switch after
 * each tap.
 */
package com.alvozo.app.ui.settings

import android.view.View
import android.widget.CompoundButton
import com.alvozo.app.ui.mine.AccountJobs
import com.alvozo.app.ui.mine.signIn
import com.hotbuku.hotbuku.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Account settings: unbinding and binding a provider. */
@RunWith(RobolectricTestRunner::class)
class SettingsBindJobsTest : AccountJobs() {

    /**
     * Waits up to 5 seconds for the newest dialog's confirm button, then taps it.
     */
    private fun confirmDialog() {
        steps.run(5_000) { steps.driver.dialogs().lastOrNull()?.findViewById<View>(R.id.btn_confirm) != null }
        steps.driver.click(steps.driver.dialogs().last().findViewById(R.id.btn_confirm))
    }

    @Test
    fun aProviderIsUnboundAndBoundAgain() {
        steps.startToMine()
        steps.signIn()
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        steps.open(steps.view(R.id.account_settings), "AccountSettingActivity")
        val line = steps.view<CompoundButton>(R.id.line_switch)
        steps.run(10_000) { line.isChecked }
        assertTrue("the provider signed in with is bound", line.isChecked)

        // Unbinding asks for confirmation. Binding again from the same row is tapped with no
        // confirmation taken.
        steps.click(R.id.link_to_line)
        confirmDialog()
        steps.run(10_000) { !line.isChecked }
        assertFalse(line.isChecked)

        steps.click(R.id.link_to_line)
        steps.run(15_000) { line.isChecked }
        assertTrue(line.isChecked)
    }
}
