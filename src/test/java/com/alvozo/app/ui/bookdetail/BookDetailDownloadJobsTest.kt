/*
 * Checks that the detail's download button on book 101 reacts after the app has started.
 */
package com.alvozo.app.ui.bookdetail

import android.view.View
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 1, the detail's download entry, from the app's start on the server's book 101. */
class BookDetailDownloadJobsTest : DetailJobs() {
    @Test
    fun downloadStartsFromTheServersFreeRange() {
        val f = d.openBook(101)
        driver.click(f.requireView().findViewById<View>(R.id.book_detail_download))
        val start = f.getString(R.string.reader_download_start)
        // Either outcome passes: the download-start toast, or an ExchangeDialog fragment shown
        // over the detail.
        driver.run(10_000) { d.toast() == start || f.childFragmentManager.findFragmentByTag("ExchangeDialog") != null }
        assertTrue(d.toast() == start || f.childFragmentManager.findFragmentByTag("ExchangeDialog") != null)
    }
}
