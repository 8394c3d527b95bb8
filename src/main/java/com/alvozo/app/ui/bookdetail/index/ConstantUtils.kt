package com.alvozo.app.ui.bookdetail.index

/** Keys of the extras that open the reader, as BookNavigator.newReaderIntent puts them. */
object ConstantUtils {
    object ReaderParam {
        const val BOOK_ID = "book_id"
        const val CHAPTER_ID = "chapter_id"
    }
}
