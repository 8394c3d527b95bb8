/*
 * Adapts callbacks into four RxJava interfaces (Function, Consumer, SingleOnSubscribe and
 * Predicate), and in each one caseIndex picks what source is cast to. subscribe ignores caseIndex
 * and emits a LibraryBookListViewModel's books once. apply and accept forward the value to a
 * mapper or a LibraryStreamHandler/LibraryListCallback. test always asks a LibraryStateMapper for
 * a Boolean. A source whose type does not fit the interface and case in use throws
 * ClassCastException on the first emission.
 */
package com.alvozo.app.ui.library

import com.alvozo.app.ui.bookdetail.BookDetailMapper

class SwitchDispatcher(
    val source: Any,
    val caseIndex: Int,
) : io.reactivex.functions.Function<Any, Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.SingleOnSubscribe<Any?>, io.reactivex.functions.Predicate<Any>  {

    override fun subscribe(emitter: io.reactivex.SingleEmitter<Any?>) {
        val viewModel = source as LibraryBookListViewModel
        // books is read at subscription time, so each subscriber gets the current value, then the
        // Single completes.
        emitter.onSuccess(viewModel.books)
    }

    override fun apply(p0: Any): Any {
        return when (caseIndex) {
            0 -> {
                val bookDetailMapper = source as BookDetailMapper
                bookDetailMapper.invoke(p0) as kotlin.collections.List<*>
            }
            // Of LibraryStreamHandler's cases, only its case 3 returns a value rather than Unit,
            // which this cast requires.
            2 -> {
                val loadSortedAndGroupedMyBooks = source as LibraryStreamHandler
                loadSortedAndGroupedMyBooks.invoke(p0) as io.reactivex.SingleSource<*>
            }

            11 -> {
                val libraryStateMapper = source as LibraryStateMapper
                libraryStateMapper.invoke(p0) as kotlin.collections.List<*>
            }
            12 -> {
                val folderItemsMapper = source as LibraryListCallback
                folderItemsMapper.invoke(p0) as io.reactivex.SingleSource<*>
            }
            else -> {
                // Every other index, including 1 and 3 through 10, is routed here.
                val refreshShelf = source as LibraryStateMapper
                refreshShelf.invoke(p0) as kotlin.collections.List<*>
            }
        }
    }

    /**
     * Indices 1 and 3 through 6 forward to a LibraryStreamHandler and all others to a
     * LibraryListCallback; the handler's result is discarded.
     */
    override fun accept(t: Any?) {
        when (caseIndex) {
            1 -> {
                val queryDownloadList = source as LibraryStreamHandler
                queryDownloadList.invoke(t)
            }
            3 -> {
                val loadMyBooksWithoutAuth = source as LibraryStreamHandler
                loadMyBooksWithoutAuth.invoke(t)
            }
            5 -> {
                val processShelfMyBook = source as LibraryStreamHandler
                processShelfMyBook.invoke(t)
            }
            6 -> {
                val prepareShelfData = source as LibraryStreamHandler
                prepareShelfData.invoke(t)
            }
            4 -> {
                val prepareShelfMyBook2 = source as LibraryStreamHandler
                prepareShelfMyBook2.invoke(t)
            }
            else -> {
                val askRating = source as LibraryListCallback
                // Casting t to Any makes a null value fail here before it reaches the callback.
                askRating.invoke(t as Any)
            }
        }
    }

    override fun test(p0: Any): Boolean {
        // The when has only an else branch, so every caseIndex reaches the LibraryStateMapper.
        return when (caseIndex) {
            else -> {
               val libraryStateMapper = source as LibraryStateMapper
                libraryStateMapper.invoke(p0) as Boolean
            }
        }
    }
}
