package com.alvozo.app.ui.bookdetail.index

import app.ui.binding.BookIndexBinding

// The index screen's views and its model's reload under the names its handler reads (kind 3).
val BookIndexBinding.bookTitle get() = indexBookTitle
val BookIndexBinding.bookCover get() = indexBookImage

/** Loads the book and its chapters again, from the server when [refresh] is true. */
fun BookDetailViewModel.loadCatalog(refresh: Boolean) = fetchBookInfo(refresh)

/** The chapter-load state's in-progress flag (kind 3): true while its status is loading. */
val Any?.isInProgress get() = (this as? app.net.mime.LoadResult<*>)?.status is app.net.mime.MimeTypeE

/** The free chapter downloads the index fragment watches, under the name it reads (kind 3). */
val BookDetailViewModel.freeDownloadSubject: io.reactivex.subjects.BehaviorSubject<app.model.FreeChapterDownload>
    get() = freeDownloads.getOrPut(this) { io.reactivex.subjects.BehaviorSubject.create() }
private val freeDownloads = java.util.WeakHashMap<BookDetailViewModel, io.reactivex.subjects.BehaviorSubject<app.model.FreeChapterDownload>>()

/** The index's pull-to-refresh: the book and its chapters again, the chapters from the server. */
fun BookDetailViewModel.refresh() = fetchBookInfo(true)
