/*
 * Serves two roles: invoke hands out initial values by index, and create acts as a
 * ViewModelProvider.Factory. Each invoke call builds a new object, except the two ServiceLocator
 * stores, so a caller that wants one shared instance has to hold the result itself. Both secondary
 * constructors set index to -1, which invoke sends to its else branch; first() there throws
 * NoSuchElementException if PLATFORMS is empty. Those constructors exist for create, which routes
 * to a book-specific factory when a BookIndexFragment was given and to ViewModelFactory(18)
 * otherwise.
 */
package com.alvozo.app.ui.bookdetail

import android.graphics.Paint
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.topfans.TopFansController
import com.alvozo.app.ui.comment.CommentListAdapter
import com.alvozo.app.ui.feedback.submit.SubmitFeedBackImgAdapter
import com.alvozo.app.ui.feedback.submit.SubmitFeedBackLableAdapter
import com.alvozo.app.ui.gift.giftwall.GiftWallAdapter
import com.alvozo.app.ui.history.HistorySelectAdapter
import com.alvozo.app.ui.library.LibraryBookController
import com.alvozo.app.ui.library.LibraryFolderBookAdapter
import com.alvozo.app.ui.library.LibraryFolderController
import com.alvozo.app.ui.library.LibrarySelectAdapter
import pm.PlatformConfig
import app.locator.ServiceLocator
import functions.ZeroArgFunction
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.reader.download.ChapterDownloadViewModel
import com.alvozo.app.ui.bookdetail.index.BookIndexFragment

// Lazy initial values used across several screens, chosen by index.
class BookDetailFactory(val index: Int) : ZeroArgFunction, ViewModelProvider.Factory {
    /**
     * Set only by the BookIndexFragment constructor. When it is null, create uses the fallback
     * factory.
     */
    private var indexFragment: BookIndexFragment? = null

    /** The index screen's view models (its chapters and its downloads) for the fragment's book. */
    constructor(fragment: BookIndexFragment) : this(-1) {
        indexFragment = fragment
    }

    /** The index screen's exchange view model. */
    constructor() : this(-1)

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Without an index fragment, every model class goes to ViewModelFactory kind 18, the same
        // kind invoke returns for indexes 1 and 4.
        val fragment = indexFragment ?: return ViewModelFactory(18).create(modelClass)
        // isAssignableFrom is true when modelClass is ChapterDownloadViewModel or a supertype of
        // it. For example, ChapterDownloadViewModel gives kind 12, and an unrelated view model
        // gives kind 2.
        val kind = if (modelClass.isAssignableFrom(ChapterDownloadViewModel::class.java)) 12 else 2
        // The book id is read from the fragment each time create runs, not when the factory is
        // built.
        return app.gift.vote.ViewModelFactory(fragment.bookId.toInt(), kind).create(modelClass)
    }

    /**
     * Indexes 0, 7 and 8 each give a new empty mutable list, and 2, 18 and 19 each give a new
     * visibility tracker. Calls with equal indexes never share these instances.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                mutableListOf<Any>()
            }
            1 -> ViewModelFactory(18)
            2 -> {
                com.airbnb.epoxy.EpoxyVisibilityTracker()
            }
            3 -> Paint()
            4 -> ViewModelFactory(18)
            5 -> TopFansController()
            6 -> CommentListAdapter()
            7 -> mutableListOf<Any>()
            8 -> mutableListOf<Any>()
            // Maps each report-type view id to a code. Types 4 and 5 both give 100, so the code
            // alone cannot tell them apart.
            9 -> mapOf(
                R.id.comment_report_type1 to 1,
                R.id.comment_report_type2 to 2,
                R.id.comment_report_type3 to 3,
                R.id.comment_report_type4 to 100,
                R.id.comment_report_type5 to 100
            )
            10 -> ViewModelFactory(9)
            11 -> SubmitFeedBackImgAdapter()
            12 -> SubmitFeedBackLableAdapter()
            13 -> GiftWallAdapter()
            14 -> HistorySelectAdapter()
            15 -> ViewModelFactory(6)
            16 -> listOf("check_in")
            17 -> ViewModelFactory(16)
            18 -> com.airbnb.epoxy.EpoxyVisibilityTracker()
            19 -> com.airbnb.epoxy.EpoxyVisibilityTracker()
            20 -> LibrarySelectAdapter()
            21 -> LibraryFolderBookAdapter()
            22 -> LibraryFolderController()
            23 -> ViewModelFactory(8)
            24 -> LinkedHashSet<Any>()
            25 -> LibraryBookController()
            26 -> true
            // This and the next index hand back what ServiceLocator returns instead of building an
            // object here.
            27 -> ServiceLocator.getBookStore()
            28 -> ServiceLocator.getAccountStore()
            else -> PlatformConfig.PLATFORMS.first()
        }
    }

}
