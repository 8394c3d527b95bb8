package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import app.model.Book
import app.model.RecommendGroup
import com.alvozo.app.ui.library.LibraryFragment

/**
 * The app's own tap on a book the shelf recommends, under this short name (not the ad SDK's):
 * kind 1 opens the book's detail page from the shelf at [position].
 */
class a0_2(val fragment: LibraryFragment, val position: Int, val kind: Int) : (Book, RecommendGroup) -> Unit {
    override fun invoke(book: Book, recommend: RecommendGroup) {
        fragment.libraryViewModel.startBookDetailActivity(book.id, fragment.requireContext())
    }
}
