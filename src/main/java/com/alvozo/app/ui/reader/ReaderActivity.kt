/*
 * Hosts the reader screen by placing a ReaderGroupFragment, tagged "ReaderGroupFragment", in
 * android.R.id.content. parseIntent reads the book, chapter and source either from string extras
 * or from a /novel/read/ deep link, stores them in the activity's fields, and passes them to a new
 * fragment as arguments; onCreate (only on a fresh start) and onNewIntent both call it. The back
 * key is routed to exitReader, which picks, in order, an exit recommendation dialog, the shared
 * back-press handling, an add-to-library dialog, or an interstitial ad before dispatching back.
 * The window is marked FLAG_SECURE.
 */
package com.alvozo.app.ui.reader

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.ui.reader_group.ReaderGroupFragment
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseActivity
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen
import app.util.helpers.FragmentFactoryHelper
import app.reader.dialog.ExitLandeTro
import java.util.regex.Pattern

@SensorsDataIgnoreTrackAppViewScreen
class ReaderActivity : BaseActivity() {

    /**
     * Becomes 0 when no usable book id is found in the intent.
     */
    var bookId: Int = 0
    var chapterId: Int = 0
    /**
     * Only the deep-link path changes this, and only to true, so once set it stays true for later
     * intents to this activity.
     */
    var autoAddLibrary = false
    /**
     * The extras path overwrites this with "" when source_page is missing; the deep-link path
     * changes it only when the query parameter is present.
     */
    var sourcePage = "other"
    var sourcePosition: String? = null

    /**
     * Read only from the extras path; a deep link leaves the previous value.
     */
    var skipCoverPage = false

    companion object {
        /** The default-argument flag of the reader's openers (no argument left to its default). */
        const val DEFAULT_FLAG2 = 0

        /** Opens the reader at the book's current chapter, telling it where the reader came from. */
        fun jump(context: android.content.Context, bookId: Int, source: String? = null) {
            navigation.BookNavigator.openReader(context, bookId, source = source)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // parseIntent also installs the reader fragment. onNewIntent repeats it. A restored
        // activity keeps the reader fragment the system restored.
        if (savedInstanceState == null) {
            parseIntent()
        }
    }

    /**
     * The back key is always consumed here, and exitReader decides whether the reader actually
     * closes.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitReader()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is ReaderGroupFragment) {
            event.keyCode
            fragment.binding!!.readerSettingView.javaClass
        }
        // Every event still goes through the default dispatch, which is what delivers the back key
        // to onKeyDown.
        return super.dispatchKeyEvent(event)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
            if (fragment is ReaderGroupFragment) {
                // The fragment's root view is handed on only while the settings panel is not
                // showing.
                if (!fragment.binding!!.readerSettingView.isShown) {
                    org.spongycastle.i18n.a.q(fragment.requireView())
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The lookup uses the tag that parseIntent gives the fragment, and forwards results that
        // arrive at the activity to it.
        val fragment = supportFragmentManager.findFragmentByTag("ReaderGroupFragment")
        if (fragment != null && fragment is ReaderGroupFragment) {
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first, because parseIntent reads this.intent; without it the old
        // intent's book would be reopened.
        this.intent = intent
        parseIntent()
    }

    /**
     * When the current fragment is not a ReaderGroupFragment, this goes straight to the back
     * dispatcher.
     */
    fun exitReader() {
        val fragment = supportFragmentManager.findFragmentById(android.R.id.content)
        if (fragment is ReaderGroupFragment) {
            // Recommendations are offered only when the fragment is ready, the page view is not
            // busy, the book needs no add-to-library prompt (or the chapter has ended), and a
            // recommendation list is loaded.
            if (fragment.isReady && !fragment.binding!!.readerPageView.isBusy() && (!fragment.readerViewModel.addToLibrary || fragment.readerViewModel.chapterEnd) && fragment.readerViewModel.exitRecommendBooks != null) {
                val exitRecommendBooks = fragment.readerViewModel.exitRecommendBooks
                if (exitRecommendBooks != null && exitRecommendBooks.list.isNotEmpty()) {
                    val exitRecommendData = fragment.readerViewModel.exitRecommendBooks ?: return
                    // The tag check stops repeated back presses from stacking a second dialog.
                    if (fragment.childFragmentManager.findFragmentByTag("ExitReaderLandeTro") != null) {
                        return
                    }
                    val bookId = fragment.getBookId()
                    val chapterId = fragment.readerViewModel.currentChapter().chapterCode
                    ExitLandeTro().apply {
                        this.exitRecommendBooks = exitRecommendData
                        this.chapterCode = chapterId
                        this.bookId = bookId
                        // Choosing to read on finishes the activity, while closing dismisses only
                        // this dialog, since dismiss() resolves to the ExitLandeTro inside apply.
                        this.readerCallback = { fragment.requireActivity().finish() }
                        this.closeCallback = { dismiss() }
                        show(fragment.childFragmentManager, "ExitReaderLandeTro")
                    }
                    return
                }
            }
            val activity = (fragment.requireActivity() as BaseActivity)
            if (fragment.readerViewModel.pendingBackPress != null) {
                val isVipUser = fragment.readerViewModel.isVipUser
                // needAd is true for VIP users, and for chapters whose detail has vip == 0.
                val needAd =
                    isVipUser || fragment.readerViewModel.currentChapter().chapterDetail?.vip == 0
                // If the shared handler takes the back press, nothing further happens here.
                if (BaseActivity.handleBackPress(activity, needAd, 10)) return
            }
            // Both dialog buttons act through the fragment, and this path returns without
            // dispatching back itself.
            if (fragment.readerViewModel.addToLibrary) {
                FragmentFactoryHelper.newSettingsDialog(
                    requestCode = 49,
                    title = null,
                    message = fragment.getString(R.string.dialog_message_exit),
                    negative = fragment.getString(R.string.no),
                    positive = fragment.getString(R.string.add)
                ).apply {
                    negativeCallback = { fragment.showInterstitialAd() }
                    positiveCallback = { fragment.addBookToLibrary() }
                    show(fragment.childFragmentManager, "AddToLibraryDialog")
                }
                return
            }
            // The ad is requested, and then the back press falls through to the dispatcher.
            fragment.showInterstitialAd()
        }
        onBackPressedDispatcher.onBackPressed()
    }

    fun parseIntent() {
        val data = intent.data
        if (data == null) {
            // Extras are read as strings, so a missing, non-numeric or non-string value gives 0;
            // for example, "12a" becomes 0.
            bookId = intent.getStringExtra("book_id")?.toIntOrNull() ?: 0
            chapterId = intent.getStringExtra("chapter_id")?.toIntOrNull() ?: 0
            // A missing source_page becomes "", not the field's default "other".
            sourcePage = intent.getStringExtra("source_page") ?: ""
            sourcePosition = intent.getStringExtra("source_position")
            skipCoverPage = intent.getBooleanExtra("skip_cover_page", false)
        } else {
            // Matches /novel/read/<book>[/<chapter>]. For example, /novel/read/123/45 gives bookId
            // 123 and chapterId 45. Without the chapter part, chapterId keeps its previous value.
            // A number beyond Int range becomes 0.
            val matcher = Pattern.compile("/novel/read/(\\d+)(?:/(\\d+))?").matcher("$data")
            if (matcher.find()) {
                bookId = (matcher.group(1) ?: "0").toIntOrNull() ?: 0
                matcher.group(2)?.let {
                    chapterId = it.toIntOrNull() ?: 0
                }
            }

            // Only the exact lowercase "true" enables it; "TRUE" or "1" leaves the field as it
            // was.
            val autoAddLibrary = data.getQueryParameter("auto_add_library")
            if (autoAddLibrary != null && autoAddLibrary == "true") {
                this.autoAddLibrary = true
            }
            val sourcePage = data.getQueryParameter("source_page")
            if (sourcePage != null) {
                this.sourcePage = sourcePage
            }
        }
        // allowStateLoss lets the commit run from onNewIntent after the state has been saved,
        // instead of throwing.
        supportFragmentManager.commit(allowStateLoss = true) {
            val fragment = ReaderGroupFragment()
            fragment.arguments = bundleOf(
                "book_id" to bookId,
                "chapter_id" to chapterId,
                "add_library" to autoAddLibrary,
                "source_page" to sourcePage,
                "source_position" to sourcePosition,
                "skip_cover_page" to skipCoverPage
            )
            // Replacing into android.R.id.content under this tag is what lets both
            // findFragmentById(android.R.id.content) and findFragmentByTag("ReaderGroupFragment")
            // find the fragment.
            replace(
                android.R.id.content,
                fragment,
                "ReaderGroupFragment"
            )
        }
    }
}
