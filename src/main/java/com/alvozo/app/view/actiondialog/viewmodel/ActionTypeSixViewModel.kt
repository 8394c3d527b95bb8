/*
 * Drives a dialog's book state: on creation it starts one chain that maps action books to ids and
 * loads their info through the repository, and a second that pushes the shelf's book ids into
 * selectedIdsSubject. Book info failures with code -3 set warningSubject, and onCleared ends both
 * chains.
 */
package com.alvozo.app.view.actiondialog.viewmodel

import androidx.lifecycle.ViewModel
import com.alvozo.app.FunctionConsumer
import com.alvozo.app.ui.library.LibraryStateMapper
import com.alvozo.app.ui.settings.CallbackDispatcher
import com.elritix.data.UserBookRepository
import io.reactivex.internal.operators.flowable.FlowableInternalHelper
import app.locator.ServiceLocator
import app.useraction.UserActionPopActionDetail

class ActionTypeSixViewModel(
    val bookRepository: UserBookRepository,
    val detail: UserActionPopActionDetail,
) : ViewModel() {

    /**
     * Owns both subscriptions from init, so onCleared can stop them together.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()

    val scheduler = ServiceLocator.getHistoryStore()

    val selectedIdsSubject: io.reactivex.subjects.BehaviorSubject<List<Int>> = androidx.media3.exoplayer.newSubject("create(...)")

    val warningSubject: io.reactivex.subjects.PublishSubject<Boolean> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    init {
        // Loads the book info for the ids taken from this view model's source
        val source = io.reactivex.Single.create(CallbackDispatcher(this, 22))
        val filtered = source.filter(CallbackDispatcher(LibraryStateMapper(29), 23))
        // ModelMapper type 0 turns ActionBook entries into their bookId values, so books with ids
        // 5 and 9 give [5, 9].
        val bookIds = filtered.map(CallbackDispatcher(ModelMapper(0), 24))
        // Successful results are dropped by emptyConsumer; only failures reach BookshelfSubscriber
        // type 1.
        disposables.add(
            io.reactivex.internal.operators.maybe.MaybeFlatMapSingle(bookIds, CallbackDispatcher(BookshelfSubscriber(this, 2), 25) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any>>).subscribe(
                io.reactivex.internal.functions.Functions.emptyConsumer(),
                CallbackDispatcher(BookshelfSubscriber(this, 1), 21)
            )
        )

        // Publishes the ids of the books on the shelf
        disposables.add(
            scheduler.getBookShelf().subscribe(
                CallbackDispatcher(BookshelfSubscriber(this, 0), 21),
                FunctionConsumer({ error: Any? -> (error as Throwable).printStackTrace() }, 21),
                io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                FlowableInternalHelper.RequestMax.INSTANCE
            )
        )
    }

    /**
     * Clearing keeps shelf updates from reaching the subjects after the view model ends.
     */
    public override fun onCleared() {
        disposables.clear()
    }

}
