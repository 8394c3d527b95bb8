/*
 * Adapts one shelf book to a one-argument callback and forwards it to the fragment's
 * libraryViewModel. Type 0 reads the argument as a favourite flag. Type 1 reads it as a folder
 * name and calls addBooksToFolder with true, and any other type makes the same call with false.
 */
package com.alvozo.app.ui.library

import app.model.ExtendBookShelf

/**
 * 书架单本书籍的收藏与文件夹操作
 */
class LibraryFolderAction(
        private val context: LibraryFragment,
        private val book: ExtendBookShelf,
        private val type: Int
) : Function1<Any, Any> {
    override fun invoke(p1: Any): Any {
        when (type) {
            0 -> {
                val isFavorite = p1 as Boolean
                context.libraryViewModel.addBooksToFavorites(setOf(book.bookShelf.bookId), isFavorite)
            }
            1 -> {
                val addFolderId = p1 as String
                context.libraryViewModel.addBooksToFolder(addFolderId, hashSetOf(book.bookShelf.bookId), true)
            }
            else -> {
                val removeFolderId = p1 as String
                context.libraryViewModel.addBooksToFolder(removeFolderId, hashSetOf(book.bookShelf.bookId), false)
            }
        }
        // Unit is returned only to satisfy the Any result type.
        return Unit
    }
}
