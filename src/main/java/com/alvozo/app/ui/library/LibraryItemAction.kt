/*
 * Carries out a book-info dialog choice on a shelf entry, or, for the default action, compares
 * folders. Actions 0 to 2 cast target to BookInfoDialog, start a screen for p1's bookId and return
 * Unit. The default branch returns a Boolean instead.
 */
package com.alvozo.app.ui.library

import android.content.Intent
import com.alvozo.app.ui.bookdetail.BookDetailActivity
import com.alvozo.app.ui.bookdetail.index.BookIndexActivity
import navigation.BookNavigator
import app.model.ExtendBookShelf

class LibraryItemAction(val target: Any, val action: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (action) {
            2 -> {
                target as BookInfoDialog
                p1 as ExtendBookShelf
                BookNavigator.openReader(
                    target.requireContext(),
                    p1.bookShelf.bookId,
                    source = "library"
                )
                Unit
            }
            1 -> {
                target as BookInfoDialog
                p1 as ExtendBookShelf
                val context = target.requireContext()
                // bookId is sent as a String extra for BookIndexActivity.
                val bookId = p1.bookShelf.bookId.toString()
                val intent = Intent(context, BookIndexActivity::class.java)
                intent.putExtra("book_id", bookId)
                context.startActivity(intent)
                Unit
            }
            0 -> {
                target as BookInfoDialog
                p1 as ExtendBookShelf
                BookDetailActivity.start(
                    target.requireContext(),
                    p1.bookShelf.bookId.toString(),
                    0
                )
                Unit
            }
            else -> {
                // Here target is itself an ExtendBookShelf. The result is true when p1 has the
                // same folderId, so folderIds 3 and 3 give true while 3 and 4 give false.
                target as ExtendBookShelf
                p1 as ExtendBookShelf
                p1.bookShelf.folderId == target.bookShelf.folderId
            }
        }
    }
}
