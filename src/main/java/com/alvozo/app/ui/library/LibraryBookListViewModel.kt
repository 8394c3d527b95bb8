/*
 * Loads book info once for a fixed id list and keeps the shelf's tIds flowing to folderSubject,
 * both through LibraryListCallback kinds 1 and 2. The init block relies on compositeDisposable and
 * paymentStore being set first, and their declaration order ensures it. onCleared disposes both
 * subscriptions together.
 */
package com.alvozo.app.ui.library

import androidx.lifecycle.ViewModel
import com.elritix.data.UserBookRepository
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import app.locator.ServiceLocator

class LibraryBookListViewModel(val bookRepository: UserBookRepository, val books: ArrayList<Int>) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()

    /**
     * Publishes each list of shelf tIds. It has no replay, so a late subscriber waits for the next
     * store change.
     */
    val folderSubject = PublishSubject.create<List<String>>()
    /**
     * Replays its latest value to each new subscriber.
     */
    val bookListSubject = BehaviorSubject.create<Boolean>()

    private val paymentStore = ServiceLocator.getHistoryStore()

    /** The shelf store and the subscriptions, as the LandeTro sheet's click listener reads them. */
    val repository get() = paymentStore
    val disposables get() = compositeDisposable

    override fun onCleared() {
        compositeDisposable.dispose()
    }

    init {
        val booksInfoLoader = LibraryListCallback(this, 1)
        // An empty id list is filtered out, so the Maybe completes without calling getBooksInfo.
        // Kind 1's result must be a Completable, or the cast fails.
        compositeDisposable.add(
                Single.fromCallable { books }
                        .filter { it.isNotEmpty() }
                        .map { it.toList() }
                        .flatMapCompletable { booksInfoLoader.invoke(it) as Completable }
                        .subscribe()
        )

        val folderReceiver = LibraryListCallback(this, 2)
        // Observation runs on the io scheduler, and each emission is mapped to its books' tIds
        // before kind 2 publishes them.
        compositeDisposable.add(
                paymentStore.observeBooks()
                        .subscribeOn(Schedulers.io())
                        .map { shelfBooks -> shelfBooks.map { it.tId } }
                        .doOnNext { folderReceiver.invoke(it) }
                        .subscribe()
        )
    }
}
