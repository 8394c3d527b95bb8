package com.alvozo.app.ui.bookdetail.index

import app.ui.binding.BookIndexBinding

// The index screen's views and its model's reload under the names its handler reads (kind 3).
val BookIndexBinding.bookTitle get() = indexBookTitle
val BookIndexBinding.bookCover get() = indexBookImage

/** Loads the book and its chapters again, from the server when [refresh] is true. */
fun BookDetailViewModel.loadCatalog(refresh: Boolean) = fetchBookInfo(refresh)
