package com.alvozo.app.ui.comment

import android.content.Context
import app.common.util.AppUtils
import navigation.BookNavigator
import preferences.ReaderSettings

/** The reader as the comment screen reaches it: its settings, and opening a book in it. */
object ReaderHolder {
    /** The reader settings the reader falls back to for options not saved yet. */
    fun readerStateProvider(): ReaderSettings? = AppUtils.defaultSettings

    /** Opens [bookId] in the reader at its current chapter; [skipCoverPage] skips the cover page. */
    fun enter(context: Context, bookId: String, skipCoverPage: Boolean) =
        BookNavigator.openReader(context, bookId.toIntOrNull() ?: 0, skipCoverPage = skipCoverPage)
}
