package com.alvozo.app.ui.bookdetail

import app.data.remote.ApiService
import app.model.EndPageBook
import com.alvozo.app.ui.home.ItemSensorData
import com.alvozo.app.ui.reader.end.EndController
import com.alvozo.app.ui.reader.end.EndFragment
import com.alvozo.app.ui.reader.end.EndViewModel
import com.elritix.data.CoreStore
import com.elritix.data.FunctionAdapter
import com.elritix.data.MapperFunction
import com.elritix.data.ModelMapper
import com.elritix.data.UserBookRepository
import io.reactivex.Single

/** An item's recommendation group, under the name the store's click tracking reads (kind 3). */
val ItemSensorData.groupId: String? get() = recommendId

// The end page's view model, controller and repositories as the end page branch reads them (kind 3).
val EndFragment.endViewModel: EndViewModel get() = getEndViewModel()
val EndFragment.endController: EndController get() = getEndController()

/** The view model's book repository and its subscriptions, as the click listener reads them. */
val EndViewModel.repository: UserBookRepository get() = bookRepo
val EndViewModel.disposables get() = disposable
val UserBookRepository.dataRepository: CoreStore get() = store

/** Follows (1) or unfollows (0) the book's author. */
fun ApiService.followUser(userId: Int, status: Int) = followAuthor(userId, status)

/**
 * The first end-page book recommended after [bookId], with [chapterLimit] chapters of its text,
 * as the end page's own loader reads it.
 */
fun UserBookRepository.fetchRecommend(chapterLimit: Int, bookId: Int): Single<EndPageBook> {
    val response = store.remote.api.getEndPageBooks("book_end", bookId, 0, 1, chapterLimit)
    val books = io.reactivex.internal.operators.single.SingleMap(response, MapperFunction(ModelMapper(24), 14))
    val errorHandler = androidx.media3.exoplayer.newEmptyCollectionFor(books, "it")
    val resolved = io.reactivex.internal.operators.single.e_2(books, FunctionAdapter(errorHandler, 7), 1)
    @Suppress("UNCHECKED_CAST")
    return io.reactivex.internal.operators.single.SingleMap(resolved, MapperFunction(ModelMapper(25), 15)) as Single<EndPageBook>
}

/** The popup view model's shelf store, as the action dialog's add reads it. */
val com.alvozo.app.view.actiondialog.viewmodel.ActionTypeSixViewModel.repository: com.elritix.data.BookShelfRepository
    get() = scheduler

/** Puts the book on the user's shelf (the action dialog's and LandeTro sheet's add). */
fun com.elritix.data.BookShelfRepository.addToBookshelf(bookId: Int): io.reactivex.Completable = addBook(bookId)
