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

/** The signed-in user whose access (premium, subscription) the index's status stream carries (kind 2). */
typealias AccessState = app.model.User

/** What the chapter load publishes: the chapter list, or the LoadResult of a failed load (kind 2). */
typealias DownLoadModel = Any

// The index model's streams under the names the index fragment subscribes to (kind 3).
val BookDetailViewModel.statesObservable get() = stateSubject
val BookDetailViewModel.catalogObservable get() = userSubject
val BookDetailViewModel.userObservable
    get() = userSubject.map { IndexUserState(it, app.locator.ServiceLocator.getUserProfile()) }

/** A consumed voucher frees chapters for download: the free download range is read again. */
fun BookDetailViewModel.bookConsume(result: app.net.mime.LoadResult<*>) {
    if (result.status is state.LoadSuccess) fetchBookCount()
}

// The book's latest chapter under the names the index header reads (kind 3).
val app.model.Book.chapterId get() = lastChapterId
val app.model.Book.chapterName get() = lastChapterTitle
val app.model.Book.bookBrief: app.model.Book? get() = this
val app.model.Book.lastUpdateTime get() = latestChapterUpdate
val app.model.Book.book get() = this

/** One emission of the index's user stream: the book with the signed-in user at that time. */
class IndexUserState(val catalog: app.model.Book?, val user: app.model.User?)

/** A chapter row's number as the reader's chapter extra takes it: the chapter's id (kind 3). */
val app.model.Chapter.chapterNum get() = id

/** The chapter load's states into the list: a loaded chapter list replaces the rows (kind 3). */
fun CatalogAdapter.setBookStatus(state: DownLoadModel) {
    val chapters = state as? List<*> ?: return
    items.clear()
    items.addAll(chapters.filterIsInstance<app.model.Chapter>())
    notifyDataSetChanged()
}

// The download and exchange models' members under the names the index fragment calls (kind 3).
val app.reader.download.ChapterDownloadViewModel.bookInfoRequests get() = inputSubject
val com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.consumeObservable get() = consumeSubject
fun com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.bindRefresh() = refresh()

/** The chapter the exchange is for, as the index header sets it (the latest chapter's id). */
var com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.chapterId: String
    get() = exchangeChapterIds[this] ?: ""
    set(value) { exchangeChapterIds[this] = value }
private val exchangeChapterIds = java.util.WeakHashMap<com.alvozo.app.ui.rewards.exchange.ExchangeViewModel, String>()
