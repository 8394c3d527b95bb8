/*
 * Answers each zero-argument request from BookDetailFragment by switching on the index fixed at
 * construction, so one class serves as many lazy initializers and click handlers. Indexes 1 to 9
 * build values: a BookIdFactory, fragment arguments with fallbacks, a LoadingDialog, and four view
 * models looked up in the fragment's own ViewModelStore under a per-class key. Index 0 subscribes
 * to the book view model's event subject. Index 13 reloads the book status, and the other indexes
 * from 10 up show dialogs or go through openLoginOrRun; each of these returns Unit. Cases that
 * call requireContext throw if the fragment is not attached when invoke runs.
 */
package com.alvozo.app.ui.bookdetail

import app.gift.vote.BookIdFactory
import com.hotbuku.hotbuku.R
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.home.HomeExposureViewModel
import app.util.helpers.GiftDialogFactory
import app.bridge.CommentSuccessCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import app.loading.LoadingDialog
import app.book.query.CommentDialogs
import app.book.query.ViewModelStoreProvider
import functions.ZeroArgFunction
import io.reactivex.internal.functions.Functions

// Lazy values and click actions of BookDetailFragment, chosen by index.
class BookDetailActions(val fragment: BookDetailFragment, val index: Int) : ZeroArgFunction {
    /**
     * Callers cast the Any? to the type their index yields, since every branch returns something.
     * Any index not listed, negatives included, reaches the else branch instead of failing.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Events from the view model's subject pass through AndroidSchedulers.mainThread()
                // before BookDetailEventHandler sees them; this branch's value is the result of
                // the final call.
                val subject = fragment.bookViewModel.eventSubject
                val observable = androidx.media3.exoplayer.observableFromOtherSubject(subject, subject, "hide(...)")
                    .observeOn(AndroidSchedulers.mainThread())
                // The handler is BookDetailCallback with index 20, wrapped by RxFunctionAdapter
                // with index 3 so it can serve as the onNext consumer below.
                val consumer = RxFunctionAdapter(BookDetailCallback(fragment, 20), 3)
                // After the source come the onNext, onError, onComplete and onAfterTerminate
                // handlers, in that order. Only onNext does work here.
                io.reactivex.internal.operators.observable.ObservableDoOnEach(
                    observable,
                    consumer,
                    Functions.emptyConsumer(),
                    Functions.EMPTY_ACTION,
                    Functions.EMPTY_ACTION
                ).subscribe()
            }
            // Same factory class as index 5, but with 12 instead of 1 as its second argument.
            1 -> BookIdFactory(fragment.bookId.toInt(), 12)
            // getInt gives 0 for an absent key, and the elvis gives 0 for a null bundle, so both
            // cases read as 0.
            2 -> fragment.arguments?.getInt("recommend_id") ?: 0
            // getString gives null for a missing key, so that case and a null bundle both become
            // the empty string.
            3 -> fragment.arguments?.getString("rank_type") ?: ""
            // Same fallback rule as the line above, but the default is "other".
            4 -> fragment.arguments?.getString("source_page") ?: "other"
            5 -> {
                // The key built below has the form of ViewModelProvider's default key, the prefix
                // plus the qualified class name, so each view model class has one slot in the
                // fragment's store.
                val factory = BookIdFactory(fragment.bookId.toInt(), 1)
                val provider = ViewModelStoreProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = BookDetailViewModel::class
                // qualifiedName is null for local and anonymous classes, which cannot be given
                // such a key, so they are rejected.
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass
                ) as BookDetailViewModel
            }
            6 -> {
                // Same store lookup as index 5, but with ViewModelFactory kind 3, and the class
                // comes from a Java Class through kotlinClassOf.
                val factory = ViewModelFactory(3)
                val provider = ViewModelStoreProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(AccountViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass
                ) as AccountViewModel
            }
            // A new dialog is built on each invoke, with the loading text already set.
            7 -> LoadingDialog(fragment.requireContext()).apply { setMessage(fragment.getString(R.string.loading_message)) }
            8 -> {
                val factory = ViewModelFactory(2)
                val provider = ViewModelStoreProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(BookInfoViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass
                ) as BookInfoViewModel
            }
            9 -> {
                val factory = ViewModelFactory(7)
                val provider = ViewModelStoreProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(HomeExposureViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass
                ) as HomeExposureViewModel
            }
            10 -> {
                // The gift dialog for this book takes 24 as its second argument and "details" as
                // its source, and the fragment itself receives the success callback.
                GiftDialogFactory.newGiftDialog(
                    fragment.bookId.toInt(),
                    24,
                    "details"
                ).apply {
                    this.onSendGiftSuccessListener = fragment
                    // With a null tag, this dialog cannot later be found by tag in
                    // childFragmentManager.
                    show(fragment.childFragmentManager, null)
                }
                Unit
            }
            11 -> {
                CommentDialogs.newCommentDialog(
                    fragment.bookId.toInt()
                ).apply {
                    // Unlike the gift dialogs, the listener here is a CommentSuccessCallback
                    // wrapping the fragment. The dialog is also tagged, so it can be found by
                    // findFragmentByTag.
                    this.onCommentSuccessListener = CommentSuccessCallback(fragment)
                    show(fragment.childFragmentManager, "CommentDialogFragment")
                }
                Unit
            }
            12 -> {
                // Differs from index 10 only in passing 16 instead of 24.
                GiftDialogFactory.newGiftDialog(
                    fragment.bookId.toInt(),
                    16,
                    "details"
                ).apply {
                    this.onSendGiftSuccessListener = fragment
                    show(fragment.childFragmentManager, null)
                }
                Unit
            }
            13 -> {
                // The result of loadBookStatus is dropped, and Unit is returned.
                fragment.bookViewModel.loadBookStatus()
                Unit
            }
            else -> {
                // Every other index runs this login-gated action. The two nulls are passed as they
                // stand, and the action comes from g_2(18).
                fragment.openLoginOrRun(null, null, com.moloco.sdk.service_locator.g_2(18))
                Unit
            }
        }
    }

}

/** The fragment's login-gated actions under the name FragmentClickListener gives them. */
typealias BookDetailTask = BookDetailActions
