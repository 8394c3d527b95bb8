/*
 * Returns one of the comment detail dialog's values, picked by the index fixed at construction: a
 * listener remover, a CommentRequest, the shared CommentsViewModel, or a typed entry from the
 * fragment's arguments. Each call builds or reads the value again.
 */
package com.alvozo.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.comment.model.CommentRequest
import app.comment.model.CommentsViewModel
import app.comment.model.CommentsViewModelFactory

class DialogArgumentProvider(private val fragment: CommentDetailDialog, private val index: Int) :
    Function0<Any> {
    override operator fun invoke(): Any {
        return when (index) {
            0 -> ModelBuildListenerRemover(fragment)
            // Each of these fragment properties must already hold a non-null number, or !! throws
            // NullPointerException. The third field is always 2.
            1 -> CommentRequest(
                (fragment.paragraphContent.value)!!.toInt(),
                (fragment.commentType.value)!!.toInt(),
                2,
                (fragment.sourcePage.value)!!.toInt(),
                (fragment.chapterId.value)!!.toInt(),
                (fragment.paragraphIndex.value)!!.toInt()
            )
            2 -> {
                // The provider is scoped to the fragment's viewModelStore. Repeated calls return
                // the stored model, and the factory only runs when no model exists yet.
                val provider = ViewModelProvider(
                    fragment.viewModelStore,
                    CommentsViewModelFactory((fragment.isAuthor.value) as CommentRequest, true),
                    fragment.defaultViewModelCreationExtras
                )
                val qualifiedName = CommentsViewModel::class.qualifiedName
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                // This key matches the one ViewModelProvider uses by default for a class lookup. A
                // plain get(CommentsViewModel::class.java) elsewhere therefore gets the same
                // instance.
                provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, CommentsViewModel::class.java)
            }
            // A missing bundle or missing key gives 0, false or an empty string, never null.
            3 -> fragment.arguments?.getInt("book_id", 0) ?: 0
            4 -> fragment.arguments?.getInt("type", 0) ?: 0
            5 -> fragment.arguments?.getInt("chapter_id", 0) ?: 0
            6 -> fragment.arguments?.getInt("chapter_code", 0) ?: 0
            7 -> fragment.arguments?.getInt("index_of_paragraph", 0) ?: 0
            8 -> fragment.arguments?.getInt("comment_id", 0) ?: 0
            9 -> fragment.arguments?.getBoolean("isAuthor") ?: false
            10 -> fragment.arguments?.getBoolean("night_mode") ?: false
            11 -> fragment.arguments?.getString("paragraph_content") ?: ""
            12 -> fragment.arguments?.getString("source_page") ?: ""
            else -> fragment.arguments?.getBoolean("background_alpha") ?: false
        }
    }
}
