/*
 * Reaches settings from the mine tab through the steps that AccountJobs provides. One test seeds
 * the image cache with a file, then checks that clearing the cache zeroes the shown size and
 * deletes the file. The other opens the terms web page, taps report in its menu and expects the
 * report dialog.
 */
package com.alvozo.app.ui.settings

import android.view.View
import com.alvozo.app.ui.mine.AccountJobs
import com.hotbuku.hotbuku.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings: cache clearing; a web page opened from settings (the terms) and reported. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AccountJobs() {

    @Test
    fun clearingTheCacheEmptiesTheImageCache() {
        val main = steps.startToMine()
        val images = File(main.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        // Writes 3 × 1024 × 1024 = 3,145,728 bytes before settings opens, so its cache size counts
        // the file and shows 3MB.
        File(images, "cover.0").writeBytes(ByteArray(3 * 1024 * 1024))
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        steps.run(5_000) { steps.text(R.id.settings_cache_size) == "3MB" }
        assertEquals("3MB", steps.text(R.id.settings_cache_size))
        steps.click(R.id.settings_clear_cache)
        steps.run(5_000) { steps.text(R.id.settings_cache_size) == "0MB" }
        assertEquals("0MB", steps.text(R.id.settings_cache_size))
        assertFalse(File(images, "cover.0").exists())
    }

    @Test
    fun aWebPageOpenedFromSettingsIsReported() {
        steps.startToMine()
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        steps.open(steps.view(R.id.about_terms), "ExternalWebActivity")
        steps.run(5_000) { steps.current.findViewById<View>(R.id.web_action_more)?.isShown == true }
        steps.click(R.id.web_action_more)
        steps.run(5_000) { steps.driver.dialogs().lastOrNull()?.findViewById<View>(R.id.report) != null }
        val report = steps.driver.dialogs().last().findViewById<View>(R.id.report)
        // runCatching keeps any exception thrown by the click, so the assertion reports it in its
        // message rather than the test stopping on the throw.
        val crash = runCatching { steps.driver.click(report) }.exceptionOrNull()
        assertNull("tapping report on the web page's menu crashed the app: $crash", crash)
        // The report dialog is looked for among all open dialogs, by its input field.
        steps.run(5_000) { steps.driver.dialogs().any { it.findViewById<View>(R.id.report_error_edit_input) != null } }
        assertNotNull("the report dialog is shown",
            steps.driver.dialogs().lastOrNull { it.findViewById<View>(R.id.report_error_edit_input) != null })
    }
}
