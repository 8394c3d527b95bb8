package com.alvozo.app.ui.reader

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The reader's chapter downloads (job 7), handed to the download worker, from the app's start. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderDownloadJobsTest : com.alvozo.app.ui.library.ServerJobs() {
    /** Pages laid out and drawn with the fonts' real measures. */
    companion object { @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime() }
    private val s = ReaderSession()

    /** A validated network, so the download worker's CONNECTED constraint holds (Robolectric's default has none). */
    @Before fun validatedNetwork() = s.driver.app.getSystemService(ConnectivityManager::class.java)!!.let { cm ->
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also { caps ->
            listOf(NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED).forEach { shadowOf(caps).addCapability(it) }
        })
    }

    @Test
    fun theReadersDownloadButtonHandsTheChaptersToTheDownloadWorker() {
        // At the book's first chapter: the server's free range runs from it to the second (last free) one.
        s.openReaderAt(101, 10101)
        s.showMenu()
        s.click(R.id.reader_download)
        // The reader offers the exchange dialog first (the free range's price); its button confirms.
        s.driver.run(5_000) { s.driver.dialogs().isNotEmpty() }
        s.driver.click(s.driver.dialogs().last().findViewById<View>(R.id.exchange_button))
        // Handed to the download worker, which fetches the chapters to the end.
        val start = s.driver.app.getString(R.string.reader_download_start)
        s.driver.run(10_000) { ShadowToast.getTextOfLatestToast()?.toString() == start }
        assertEquals(start, ShadowToast.getTextOfLatestToast()?.toString())
        val work = { WorkManager.getInstance(s.driver.app).getWorkInfosForUniqueWork("DownloadChaptersWorkerNovelCat:101").get() }
        s.driver.run(30_000) { work().any { it.state.isFinished } }
        assertEquals(listOf(WorkInfo.State.SUCCEEDED), work().map { it.state })
    }
}
