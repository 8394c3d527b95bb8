/*
 * Supplies CommentEditDialogFragment's lazy values by index: its comment-editing and account view
 * models from the dialog's own ViewModelStore, and its book id and source page from its arguments.
 * The companion's getBookId builds a throwaway provider with index 2 and casts the result. It
 * therefore reads the arguments afresh on every call.
 */
package com.alvozo.app.ui.bookdetail

import com.alvozo.app.ViewModelFactory
import app.book.query.ViewModelStoreProvider
import functions.ZeroArgFunction

// Lazy values of CommentEditDialogFragment, chosen by index.
class BookDetailArgumentProvider(val fragment: CommentEditDialogFragment, val index: Int) : ZeroArgFunction {
    /**
     * Index 3, and any index above 2 or below 0, falls to the else branch and returns the source
     * page.
     */
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                // Stored under the default-key prefix plus the class name, the same key form the
                // book detail screen uses for its own view models.
                val factory = ViewModelFactory(1)
                val provider = ViewModelStoreProvider(
                    fragment.viewModelStore,
                    factory,
                    fragment.defaultViewModelCreationExtras
                )
                val modelClass = androidx.media3.exoplayer.kotlinClassOf(CommentEditViewModel::class.java, "modelClass", "modelClass")
                val qualifiedName = modelClass?.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                provider.getViewModel(
                    "androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName,
                    modelClass
                ) as CommentEditViewModel
            }
            1 -> {
                // Kind 3 matches the AccountViewModel factory in BookDetailActions, so both
                // screens build that view model the same way.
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
            // An absent key and a null bundle both give 0. getBookId depends on this branch always
            // yielding an Int for its cast.
            2 -> fragment.arguments?.getInt("book_id", 0) ?: 0
            else -> fragment.arguments?.getString("source_page") ?: ""
        }
    }

    companion object {
        /** The dialog's book id (lazy value 2), as the dialog reads it. */
        @JvmStatic
        fun getBookId(fragment: CommentEditDialogFragment): Int = BookDetailArgumentProvider(fragment, 2).invoke() as Int
    }
}
