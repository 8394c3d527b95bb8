package com.alvozo.app.ui.comment

import android.content.Context
import navigation.BookNavigator

/** The reader as the comment screen reaches it: opening a book in it. */
object ReaderHolder {
    /** Opens [bookId] in the reader at its current chapter; [skipCoverPage] skips the cover page. */
    fun enter(context: Context, bookId: String, skipCoverPage: Boolean) =
        BookNavigator.openReader(context, bookId.toIntOrNull() ?: 0, skipCoverPage = skipCoverPage)
}
