package com.alvozo.app.ui.reader

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.BitmapDrawable
import android.os.SystemClock
import android.view.Choreographer
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.alvozo.app.ui.bookdetail.BookDetailActivity
import com.hotbuku.hotbuku.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import server.ContentServer
import testsupport.ContentServerRule

/** The reader's jobs, each from the app's start on the content server stand-in's books. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReaderJobsTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ContentServerRule()

        /** Pages are laid out with the fonts' real measures, so a touch finds its paragraph. */
        @BeforeClass @JvmStatic fun nativeGraphics() = testsupport.loadNativeRuntime()
    }

    private val s = ReaderSession()

    @Test
    fun leavingABookNotOnTheShelfOffersToAddIt() {
        s.openReaderAt(102, 10201)
        s.back()
        s.driver.run(3_000) { s.reader()!!.childFragmentManager.findFragmentByTag("AddToLibraryDialog") != null }
        assertNotNull(s.reader()!!.childFragmentManager.findFragmentByTag("AddToLibraryDialog"))
        s.click(R.id.dialog_right_btn)
        s.driver.run(3_000)
        // On the shelf now: opened again, leaving does not offer the shelf (the exit
        // recommendations the app may show instead are left by their exit button).
        val again = s.openReaderAt(102, 10201)
        s.back()
        s.driver.run(3_000)
        assertNull(again.childFragmentManager.findFragmentByTag("AddToLibraryDialog"))
        s.leaveReader()
        assertFalse(s.driver.current is ReaderActivity && !s.driver.current!!.isFinishing)
    }

    @Test
    fun aBookOpenedFromItsDetailIsReadPageByPageAndKeepsItsPlace() {
        s.start("readerlink://navigator/novel/detail/101")
        s.driver.run(20_000) { s.find<TextView>(R.id.book_detail_read) != null }
        s.click(R.id.book_detail_read)
        s.waitForReader { it.binding!!.readerPageView.hasPages() }
        // The cover page first, then the first chapter's text, fetched and decoded.
        assertTrue(s.turnUntil("Elsie climbed the hundred and twelve steps") < 5)
        // Turning on crosses into the next chapter, and back again.
        s.turnUntil("At dawn she found him among the weed")
        assertTrue(s.words().contains("At dawn"))
        s.previousPage()
        assertTrue(s.words(), s.words().contains("a bell was ringing"))
        // The chapter list in the drawer jumps to a chapter.
        s.showMenu()
        s.click(R.id.reader_setting_catalog)
        val catalog = s.reader()!!.binding!!.readerCatalog
        s.driver.run(5_000) { catalog.isShown && catalog.adapter.count == 4 }
        catalog.performItemClick(catalog.getChildAt(1), 1, catalog.adapter.getItemId(1))
        s.driver.run(10_000) { s.words().contains("At dawn") }
        assertTrue(s.words().contains("At dawn"))
        // Opened again from the detail page, the book goes on where the reading stopped: the
        // chapter's third page.
        s.nextPage()
        s.nextPage()
        val place = s.words()
        assertTrue(place, place.contains("By noon the fog"))
        s.leaveReader()
        assertEquals("BookDetailActivity", s.driver.current?.javaClass?.simpleName)
        s.click(R.id.book_detail_read)
        s.waitForReader()
        assertEquals(place, s.words())
    }

    @Test
    fun theReadingReportsGiveTheServerTheDaysSecondsRead() {
        // The seconds read in a chapter are saved as the day's reading time; on leaving, the reader's
        // report worker sends the server the day's seconds so far (a few, not a date).
        val opened = System.currentTimeMillis()
        s.openReaderAt(101)
        s.driver.run(5_000)
        s.leaveReader()
        val most = (System.currentTimeMillis() - opened) / 1000 + 2
        val user = app.locator.ServiceLocator.getUserId()
        s.driver.run(15_000) { ContentServer.readSeconds(user) >= 5 }
        val day = ContentServer.readSeconds(user)
        assertTrue("$day seconds read, at most $most", day in 5..most)
        // Opened again, the reader reports the day's seconds once more: they replace the first report
        // on the server, they are not added to it; the server's answer reaches the reader, which
        // waits the seconds it gives for its next report and broadcasts them (READ_REPORT).
        val nextTimes = mutableListOf<Long>()
        LocalBroadcastManager.getInstance(s.driver.app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                nextTimes += intent.getLongExtra("next_time", 0L)
            }
        }, IntentFilter("elritix.intent.action.READ_REPORT"))
        val again = s.openReaderAt(101)
        s.driver.run(15_000) { nextTimes.isNotEmpty() }
        assertNotNull(again.readingTimeReporter.timeSubject.value)
        val after = ContentServer.readSeconds(user)
        assertTrue("$day then $after seconds read", after in day..day + 2)
        assertTrue("next report in $nextTimes seconds", nextTimes.firstOrNull() in 1L..60L)
    }

    @Test
    fun aPopUpTheServerSetsForTheReaderShowsThereAndItsButtonOpensItsLink() {
        // Job 28: the server's pop-up for the reader page, shown on entering it.
        ContentServer.putInCatalogue("userActions", "reader", mapOf("enabled" to true, "actions" to mapOf("enter" to mapOf(
            "id" to 28, "title" to "A new mystery", "desc" to "Read it today", "actionName" to "Open",
            "action" to "readerlink://navigator/novel/detail/102", "startTime" to 0, "endTime" to 4_000_000_000L,
            "frequencyType" to 1, "dialogType" to 1))))
        // And one of type 2 on leaving any screen (the "APP" page's exit, a back press), taller than the
        // four fifths of the screen that its window is held to.
        val desc = "Both free this week, and a third waits on your shelf for the long weekend: " +
            "a harbour town, its lighthouse and the keeper who never sleeps"
        ContentServer.putInCatalogue("userActions", "APP", mapOf("enabled" to true, "actions" to mapOf("exit" to mapOf(
            "id" to 280, "title" to "Two new tales", "desc" to desc, "actionName" to "See them",
            "action" to "readerlink://navigator/novel/detail/103", "startTime" to 0, "endTime" to 4_000_000_000L,
            "frequencyType" to 1, "dialogType" to 2))))
        try {
            s.openReaderAt(101)
            s.driver.run(15_000) { s.find<TextView>(R.id.user_action_title) != null }
            assertEquals("A new mystery", s.find<TextView>(R.id.user_action_title)?.text?.toString())
            s.click(R.id.dialog_action_check)
            s.driver.run(10_000) { s.driver.current?.javaClass?.simpleName == "BookDetailActivity" }
            assertEquals("102", (s.driver.current as? BookDetailActivity)?.bookId)
            // Back on the book's detail: the type 2 pop-up shows its texts, and its button acts. A window
            // laid out again on every frame would keep the main looper busy for good: the app's clock
            // running two minutes on ends the step instead.
            val start = SystemClock.uptimeMillis()
            val watch = object : Choreographer.FrameCallback {
                override fun doFrame(frameTimeNanos: Long) {
                    assertTrue("the pop-up's layout never settled", SystemClock.uptimeMillis() - start < 120_000)
                    Choreographer.getInstance().postFrameCallbackDelayed(this, 1_000)
                }
            }
            Choreographer.getInstance().postFrameCallbackDelayed(watch, 1_000)
            s.back()
            s.driver.run(15_000) { s.find<TextView>(R.id.user_action_title) != null }
            for ((id, text) in listOf(R.id.user_action_title to "Two new tales",
                    R.id.user_action_desc to desc, R.id.dialog_action_check to "See them")) {
                val view = s.find<TextView>(id)
                assertEquals(text, view?.text?.toString())
                assertTrue(text, view!!.width > 0 && view.height > 0)
            }
            s.click(R.id.dialog_action_check)
            s.driver.run(10_000) { (s.driver.current as? BookDetailActivity)?.bookId == "103" }
            assertEquals("103", (s.driver.current as? BookDetailActivity)?.bookId)
            Choreographer.getInstance().removeFrameCallback(watch)
        } finally {
            ContentServer.putInCatalogue("userActions", "reader", null)
            ContentServer.putInCatalogue("userActions", "APP", null)
        }
    }

    @Test
    fun aBookListPopUpShowsABookSentWithoutACoverWithTheDefaultCover() {
        // Job 28, type 4: the server's pop-up listing books on entering the reader; the second book
        // comes without a cover, and its row shows the default cover.
        val covered = mapOf("id" to 102, "name" to "Coffee at Seven", "className" to "Contemporary",
            "cover" to mapOf("url" to System.getProperty("content.baseUrl") + "cover/102.png"))
        val bare = mapOf("id" to 103, "name" to "Ashes of the Ninth Crown", "className" to "Epic")
        ContentServer.putInCatalogue("userActions", "reader", mapOf("enabled" to true, "actions" to mapOf("enter" to mapOf(
            "id" to 284, "title" to "Picked for you", "startTime" to 0, "endTime" to 4_000_000_000L,
            "frequencyType" to 1, "dialogType" to 4, "books" to listOf(covered, bare)))))
        try {
            val crash = runCatching {
                s.openReaderAt(101)
                s.driver.run(15_000) { (s.find<RecyclerView>(R.id.dialog_type4_list)?.childCount ?: 0) >= 2 }
            }.exceptionOrNull()
            assertNull("the book list pop-up crashed: $crash at ${crash?.stackTrace?.firstOrNull()}", crash)
            val list = s.find<RecyclerView>(R.id.dialog_type4_list)
            assertEquals("Picked for you", s.find<TextView>(R.id.user_action_title)?.text?.toString())
            val rows = (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }
            assertEquals(listOf("Coffee at Seven", "Ashes of the Ninth Crown"),
                rows.map { it.findViewById<TextView>(R.id.dialog_item_book_name).text.toString() })
            val cover = rows[1].findViewById<ImageView>(R.id.dialog_item_book_cover).drawable as? BitmapDrawable
            val default = ContextCompat.getDrawable(s.driver.app, R.drawable.default_cover) as BitmapDrawable
            assertTrue("the coverless book shows $cover", cover?.bitmap?.sameAs(default.bitmap) == true)
        } finally {
            ContentServer.putInCatalogue("userActions", "reader", null)
        }
    }
}
