package com.alvozo.app.ui.bookdetail

object Constants {
    /** The argument that names where the detail screen was opened from (BookDetailActivity sets it). */
    const val EXTRAS_BOOK_SOURCE_NAME = "source_page"
}
