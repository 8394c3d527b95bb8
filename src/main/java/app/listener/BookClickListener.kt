package app.listener

import app.model.ExitReaderRecommendBook

/** A tap on a recommended book: its position in the strip and the book. */
fun interface BookClickListener {
    fun onItemClick(position: Int, book: ExitReaderRecommendBook)
}

typealias ItemClickListener = BookClickListener
