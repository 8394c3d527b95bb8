package com.alvozo.app.ui.library

import app.model.Book
import app.model.BookShelf
import app.model.ExtendBookShelf
import app.model.RecommendGroup

/**
 * The empty shelf's recommendation (t_2.B's "tj_bookshelf" group) as the pending shelf rows
 * [LibraryShelfViewModel.onBookshelfRecommend] keeps: each recommended book a row with no reading record,
 * marked as the shelf's listeners read a recommendation (bookId -1, the book's id in tId).
 */
fun LibraryShelfViewModel.onBookshelfRecommend(group: RecommendGroup) =
    onBookshelfRecommend(group.data.filterIsInstance<Book>().map { book ->
        ExtendBookShelf(
            BookShelf(
                book.sectionId, book.status, book.updateTime, book.chapterCount, book.lastChapterId,
                book.lastChapterTitle, 0, book.cover, book.badgeText, "", book.id.toString(), -1, "", book.userId,
                book.name, book.subclassName, 0f, 0f, 0, book.createTime, book.bookUpdateState,
                book.subclassName, false, book.totalPv, book.sourceTotalPv
            )
        )
    })
