/*
 * Holds the history screen's data. On creation it subscribes to a Room query of the user's recent
 * reads, which re-runs when extend_book changes. Deletes run on an io thread and report through
 * resultSubject, and onCleared clears every subscription kept in disposables.
 */
package com.alvozo.app.ui.history

import androidx.compose.runtime.snapshots.a0_2
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newBehaviorSubject
import androidx.media3.exoplayer.newSubject
import androidx.room.RoomDatabase
import com.elritix.data.CallbackAdapter
import com.elritix.data.ModelMapper3
import com.elritix.data.UserBookRepository
import com.elritix.data.database.AppDatabase
import app.book.query.BookCursorTask
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.functions.Functions

class HistoryViewModel(val bookRepository: UserBookRepository) : ViewModel() {

    val pendingSubject = newSubject<Any>("create(...)")
    /**
     * Keeps the latest delete outcome (true on success, false on error) and replays it to a late
     * subscriber.
     */
    val resultSubject = newBehaviorSubject<Any>("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()
    private var historyDisposable: io.reactivex.disposables.Disposable? = null

    override fun onCleared() {
        disposables.clear()
    }

    // Observes the latest 50 read books of the current user.
    fun loadHistory() {
        val coreStore = bookRepository.coreStore
        val database = coreStore.database
        val userId = coreStore.balance
        val extendBookDao = (database.dataSource.appDatabase as AppDatabase).extendBookDao()
        // chapterId > 0 keeps only books with a chapter read; parameter 1 binds the uid and
        // parameter 2 the row limit.
        val query = androidx.room.RoomSQLiteQuery.acquire("select * from extend_book where chapterId > 0 and uid=? order by readTime desc limit ?", 2)
        query.bindLong(1, userId.toLong())
        query.bindLong(2, 50L)
        // Room's flowable emits again each time the extend_book table changes.
        val source = androidx.room.RxRoom.createFlowable(extendBookDao.target as RoomDatabase, arrayOf("extend_book"), BookCursorTask(extendBookDao, query, 0))
        val mapped = FlowableMap(source, CallbackAdapter(ModelMapper3(11), 3))
        val disposable = io.reactivex.internal.operators.flowable.FlowableDoOnEach(
            mapped,
            HistoryDispatcher(a0_2(this, 26), 0),
            Functions.emptyConsumer(),
            Functions.EMPTY_ACTION,
            Functions.EMPTY_ACTION
        ).subscribe()
        // Removing from a CompositeDisposable also disposes, so a reload replaces the previous
        // query subscription instead of adding a second one.
        historyDisposable?.let { disposables.remove(it) }
        historyDisposable = disposable
        disposables.add(disposable)
    }

    /**
     * Runs after the property initializers above, which it needs, because disposables must exist
     * before loadHistory adds to it.
     */
    init {
        loadHistory()
    }

    /** Loads the history again: the error state's retry and the reload after a delete. */
    fun requestHistory() = loadHistory()

    /**
     * Deletes the books from the history on an io thread (their cached chapters too when
     * alsoClearCache), then tells resultSubject, whose observer reloads the list.
     */
    fun deleteHistory(bookIds: androidx.collection.ArraySet<Int>, alsoClearCache: Boolean) {
        // Kept in disposables so that clearing the model cancels an unfinished delete. With no
        // observeOn, resultSubject receives its value on the io thread.
        disposables.add(
            io.reactivex.Completable.fromAction(HistoryDeleteTask(bookIds, this, alsoClearCache))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe({ resultSubject.onNext(true) }, { resultSubject.onNext(false) })
        )
    }

    /** The history screen's factory: ViewModelFactory's history kind. */
    class Factory : androidx.lifecycle.ViewModelProvider.Factory by com.alvozo.app.ViewModelFactory(6)
}
