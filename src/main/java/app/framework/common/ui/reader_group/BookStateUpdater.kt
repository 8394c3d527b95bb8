package app.framework.common.ui.reader_group

import app.model.BookAndExtension

// Refreshes the reader's selection state when the book changes; kind 0 skips copying the book details.
class BookStateUpdater(private val reader: ReaderViewModel, private val kind: Int) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(value: Any?, the: Any?, dark: Any?): Any? {
        val book = value as BookAndExtension
        // Selection is turned on only when the book is not a whole-book subscription and no
        // free-time period is active.
        reader.selectionSubject.onNext(!book.book.wholeSubscribe && !reader.isFreeTimeActive())
        if (kind != 0) {
            val info = book.book
            reader.displayMode = info.sectionId
            reader.buyerId = info.authorId
            reader.fontScale = info.score
        }
        return book.extension
    }
}
