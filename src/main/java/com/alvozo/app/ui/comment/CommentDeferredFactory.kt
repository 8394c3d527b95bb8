/*
 * Builds, on demand, one of several things the comment screen needs, picked by the kind fixed at
 * construction: a book view-model factory, the BookScoreViewModel from the fragment's store, two
 * launch arguments, a subscription to loading results, or the comment dialog. invoke repeats its
 * work on every call and caches nothing. Kinds 0 to 4 return a value; any other kind shows the
 * dialog and returns Unit.
 */
package com.alvozo.app.ui.comment

import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.BookScoreViewModel
import com.alvozo.app.ui.bookdetail.CommentEditDialogFragment
import com.alvozo.app.ui.bookdetail.index.BookIndexConsumer
import common.CommentDialogFactory
import app.book.query.DailyReadTimeDao
import app.dispatch3.Dispatcher
import factory.BookViewModelFactory
import functions.ZeroArgFunction
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Lazily produces the comment screen's dependencies and actions; [kind] selects which one.
 */
class CommentDeferredFactory(val fragment: CommentFragment, kind: Int) : ZeroArgFunction {
    val kind: Int = kind
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // bookId is parsed with String.toInt, so an id that is not a number throws
                // NumberFormatException here.
                return BookViewModelFactory(fragment.bookId.toInt(), 4)
            }

            1 -> {
                val initializerViewModelFactory = ViewModelFactory(3)
                val viewModelStore = fragment.viewModelStore
                val defaultCreationExtras = fragment.defaultViewModelCreationExtras
                val localDao = DailyReadTimeDao(viewModelStore, initializerViewModelFactory, defaultCreationExtras)
                val kotlinClass = androidx.media3.exoplayer.kotlinClassOf(BookScoreViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = kotlinClass?.qualifiedName
                // Kotlin gives local and anonymous classes no qualified name, so require throws
                // IllegalArgumentException rather than build a key from null.
                require(qualifiedName != null) { "Local and anonymous classes can not be ViewModels" }
                // The key is the prefix plus the class name, for example
                // androidx.lifecycle.ViewModelProvider.DefaultKey:com.alvozo.app.ui.bookdetail.BookScoreViewModel,
                // so every call with this store asks for the same slot.
                return localDao.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", kotlinClass) as BookScoreViewModel?
            }

            2 -> {
                // Falls back to false when the fragment has no arguments or no is_author entry;
                // kind 3 falls back to 0.0f for book_score in the same way.
                return fragment.arguments?.getBoolean("is_author", false) ?: false
            }

            3 -> {
                return fragment.arguments?.getFloat("book_score", 0.0f) ?: 0.0f
            }

            4 -> {
                val loadingSubject = fragment.viewModel.loadingSubject
                // Results are moved to the main thread before CommentEventHandler kind 10 touches
                // the fragment's views; the returned Disposable is left for the caller to keep and
                // dispose.
                val observable = androidx.media3.exoplayer.observableFromSubject(loadingSubject, loadingSubject, "hide(...)").observeOn(AndroidSchedulers.mainThread())
                val handler = CommentEventHandler(fragment, 10)
                val subscribe = observable.subscribe(
                    BookIndexConsumer(handler, 23),
                    io.reactivex.internal.functions.Functions.ON_ERROR_MISSING,
                    io.reactivex.internal.functions.Functions.emptyConsumer()
                )
                return subscribe
            }

            else -> {
                val spamPattern: Regex = CommentEditDialogFragment.SPAM_PATTERN
                val dialog = CommentDialogFactory.newInstance(fragment.bookId.toInt())
                val listener = Dispatcher(fragment as Any)
                dialog.onCommentSuccessListener = listener
                dialog.show(fragment.childFragmentManager, "CommentDialogFragment")
                return Unit
            }
        }
    }
}
