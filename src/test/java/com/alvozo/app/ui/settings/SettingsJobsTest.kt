package com.alvozo.app.ui.settings

import com.alvozo.app.ui.mine.AccountJobs
import com.hotbuku.hotbuku.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Settings: cache clearing. */
@RunWith(RobolectricTestRunner::class)
class SettingsJobsTest : AccountJobs() {

    @Test
    fun clearingTheCacheEmptiesTheImageCache() {
        val main = steps.startToMine()
        val images = File(main.cacheDir, "image_manager_disk_cache").apply { mkdirs() }
        File(images, "cover.0").writeBytes(ByteArray(3 * 1024 * 1024))
        steps.open(steps.view(R.id.setting), "SettingsActivity")
        steps.run(5_000) { steps.text(R.id.settings_cache_size) == "3MB" }
        assertEquals("3MB", steps.text(R.id.settings_cache_size))
        steps.click(R.id.settings_clear_cache)
        steps.run(5_000) { steps.text(R.id.settings_cache_size) == "0MB" }
        assertEquals("0MB", steps.text(R.id.settings_cache_size))
        assertFalse(File(images, "cover.0").exists())
    }
}
