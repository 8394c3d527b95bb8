/*
 * Holds the book detail screen's state in BehaviorSubjects, which replay their latest value to
 * late subscribers. The constructor watches the user stream, so each user emission reloads the
 * chapter count and then the book. It also fetches the book once directly and streams the cached
 * chapter ids into countSubject. fetchBookInfo hands each fetched book to BookDetailIndexFunction,
 * which publishes it on userSubject and starts the chapter request that feeds loadingSubject,
 * stateSubject and errorSubject. Every subscription made here or in that function goes into one
 * CompositeDisposable, cleared in onCleared.
 */
package com.alvozo.app.ui.bookdetail.index

import androidx.lifecycle.ViewModel
import com.elritix.data.UserBookRepository
import com.elritix.data.UserRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.subjects.BehaviorSubject
import app.locator.ServiceLocator
import app.model.Book
import io.reactivex.internal.functions.Functions

class BookDetailViewModel(
    val bookId: Int,
    userRepo: UserRepository,
    val bookRepository: UserBookRepository,
) : ViewModel() {
    /**
     * Shared with BookDetailIndexFunction, which adds its chapter request here, so clearing it
     * also stops chapter loads that are in flight.
     */
    val disposables = CompositeDisposable()
    val userSubject = BehaviorSubject.create<Book>()
    @JvmField val loadingSubject: BehaviorSubject<Boolean> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val errorSubject: BehaviorSubject<Throwable> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val statusSubject: BehaviorSubject<AccessState> = androidx.media3.exoplayer.newSubject("create(...)")
    /**
     * Written by both fetchBookCount and the cached chapter ids stream, so whichever of the two
     * emits last sets the shown count.
     */
    @JvmField val countSubject: BehaviorSubject<Int> = androidx.media3.exoplayer.newSubject("create(...)")
    @JvmField val tagsSubject: BehaviorSubject<List<String>> = androidx.media3.exoplayer.newSubject("create(...)")
    // Keeps the last chapter list: with the book and catalog cached it comes before the index subscribes.
    @JvmField val stateSubject: BehaviorSubject<DownLoadModel> = androidx.media3.exoplayer.newSubject("create(...)")
    init {
        ServiceLocator.getHistoryStore()
        // Passed as the error callback of each doOnEach wrapper below, so those wrappers take no
        // action of their own on errors.
        val emptyAction = Functions.emptyConsumer<Any?>()
        disposables.add(
            FlowableDoOnEach(
                FlowableDoOnEach(
                    userRepo.observeUser(),
                    {
                        // Runs in the inner wrapper, so for each user emission the count reload
                        // starts before the book fetch in the outer one.
                        fetchBookCount()
                    },
                    emptyAction,
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION
                ),
                {
                    fetchBookInfo(false)
                },
                emptyAction,
                Functions.EMPTY_ACTION,
                Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Loads the book without waiting for the user stream to emit.
        fetchBookInfo(false)

        val ids = setOf<Int>()
        io.reactivex.internal.functions.ObjectHelper.requireNonNull(ids, "item is null")
        // On error the stream falls back to an empty set of ids
        disposables.add(
            FlowableOnErrorReturn(
                FlowableDoOnEach(
                    bookRepository.getCachedChapterIds(bookId),
                    io.reactivex.functions.Consumer<Any> { cached ->
                        countSubject.onNext((cached as List<*>).size)
                    },
                    emptyAction,
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION
                ),
                { ids }
            ).subscribe()
        )
    }

    // The loading flag and the errors under the names the index fragment subscribes to.
    val loadingObservable get() = loadingSubject
    val errorsObservable get() = errorSubject

    /** The error state's retry: the book and its chapters again, the chapters from the server. */
    fun fetchBookCatalog() = fetchBookInfo(true)

    override fun onCleared() {
        disposables.clear()
    }

    /**
     * The flag goes both to fetchBookChapters and to BookDetailIndexFunction, where true forces
     * the server reload. With false, a book whose updateTime equals latestChapterUpdate skips the
     * refresh.
     */
    fun fetchBookInfo(flag: Boolean) {
        disposables.add(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(
                bookRepository.fetchBookChapters(bookId, flag),
                BookDetailIndexFunction(this, flag),
            ).subscribe()
        )
    }

    /**
     * Pushes the size of this book's getFreeChapterDownload list (second argument 0) to
     * countSubject, replacing any count taken from the cached chapter ids.
     */
    fun fetchBookCount() {
        disposables.add(
            io.reactivex.internal.operators.single.d(
                bookRepository.getFreeChapterDownload(bookId, 0),
                io.reactivex.functions.Consumer<List<*>> {
                    countSubject.onNext(it.size)
                },
                1
            ).subscribe()
        )
    }
}
