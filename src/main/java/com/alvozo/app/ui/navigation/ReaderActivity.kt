package com.alvozo.app.ui.navigation

import android.content.Context
import navigation.BookNavigator

/** Opening the reader from the book lists (genres, ranking, search, tags): a book, told where it was opened from. */
object ReaderActivity {
    fun start(context: Context, bookId: Int, chapterId: Int = 0, source: String? = null) =
        BookNavigator.openReader(context, bookId, chapterId, source)
}
