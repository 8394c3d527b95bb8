/*
 * Supplies one value of a CommentDialogFragment per instance: invoke switches on caseIndex and
 * either reads one entry of the dialog's arguments bundle, returns the host activity's decor view,
 * or fetches a view model from a store. Each call reads the dialog's state at that moment, so the
 * arguments, activity or parent fragment must be present when it runs.
 */
package com.alvozo.app.ui.comment.dialog

import app.book.query.DailyReadTimeDao
import app.comment.model.CommentRequest
import app.comment.model.CommentsViewModel
import app.comment.model.CommentsViewModelFactory
import com.alvozo.app.ViewModelFactory
import com.alvozo.app.ui.bookdetail.CommentViewModel
import functions.ZeroArgFunction

/**
 * Lazily provided values of [CommentDialogFragment]: view models and arguments, chosen by [caseIndex].
 */
class CommentDialogArgsProvider(
    val caseIndex: Int,
    val dialog: CommentDialogFragment,
) : ZeroArgFunction {
    /**
     * Any index not listed below, including a negative one, falls to the else branch and reads
     * reply_comment_id.
     */
    override fun invoke(): Any = when (caseIndex) {
        0 -> {
            // Uses the dialog's own view-model store and creation extras, so this view model is
            // scoped to the dialog.
            val provider = DailyReadTimeDao(
                /* store = */ dialog.viewModelStore,
                /* factory = */ ViewModelFactory(1),
                /* defaultCreationExtras = */ dialog.defaultViewModelCreationExtras,
            )
            val modelClass = CommentViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key is built from the class's qualified name, so every call against the same
            // store asks for the same key; a class with no qualified name throws before this.
            provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)
        }
        1 -> {
            // A missing bundle or key gives false; the same rule yields 0 or an empty string in
            // the branches below.
            dialog.arguments?.getBoolean("background_alpha") ?: false
        }
        2 -> {
            dialog.arguments?.getBoolean("is_reply_parent") ?: false
        }
        3 -> {
            dialog.arguments?.getBoolean("night_mode") ?: false
        }
        4 -> {
            dialog.requireActivity().window.decorView
        }
        5 -> {
            dialog.arguments?.getInt("book_id", 0) ?: 0
        }
        6 -> {
            dialog.arguments?.getInt("chapter_id", 0) ?: 0
        }
        7 -> {
            dialog.arguments?.getInt("chapter_code", 0) ?: 0
        }
        8 -> {
            dialog.arguments?.getInt("index_of_paragraph", 0) ?: 0
        }
        9 -> {
            // Throws if the dialog has no parent fragment; the view model comes from the parent's
            // store, so it is shared with that fragment rather than kept by the dialog.
            val parentFragment = dialog.requireParentFragment()
            val provider = DailyReadTimeDao(
                /* store = */ parentFragment.viewModelStore,
                /* factory = */ CommentsViewModelFactory(CommentRequest(0, 0, 0, 0, 0, 0), false),
                /* defaultCreationExtras = */ parentFragment.defaultViewModelCreationExtras,
            )
            val modelClass = CommentsViewModel::class
            val qualifiedName = modelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            provider.getViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass)
        }
        10 -> {
            // Unlike the other integer entries, type defaults to 1 when absent.
            dialog.arguments?.getInt("type", 1) ?: 1
        }
        11 -> {
            dialog.arguments?.getString("user_name") ?: ""
        }
        12 -> {
            dialog.arguments?.getString("paragraph_content") ?: ""
        }
        13 -> {
            dialog.arguments?.getString("source_page") ?: ""
        }
        14 -> {
            dialog.arguments?.getString("reply_position") ?: ""
        }
        15 -> {
            dialog.arguments?.getInt("user_id", 0) ?: 0
        }
        16 -> {
            dialog.arguments?.getInt("parent_comment_id", 0) ?: 0
        }
        else -> {
            dialog.arguments?.getInt("reply_comment_id", 0) ?: 0
        }
    }
}
