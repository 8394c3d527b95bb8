/*
 * Supplies one of a comment-list dialog's values, chosen by the integer kind. Kinds 0–4 and 8
 * onward read the dialog's fragment arguments, 5 wraps the dialog in a CacheState, 6 builds a
 * CommentRequest from the dialog's fields, and 7 fetches a CommentsViewModel. As a () -> Any, an
 * instance can be passed straight to lazy, so each value is built on first read and the caller
 * casts the result.
 */
package com.alvozo.app.ui.comment.dialog

import androidx.lifecycle.ViewModelProvider
import app.comment.model.CommentRequest
import app.comment.model.CommentsViewModel
import app.comment.model.CommentsViewModelFactory

class ArgumentProvider(
    val owner: CommentListDialog,
    val kind: Int
): () -> Any{

    override fun invoke(): Any {
        return when(kind){
            // Argument reads fall back to 0, false or an empty string when arguments is null or
            // the key is absent, so no kind returns null; any kind above 10 reads chapter_code.
            0->owner.arguments?.getInt("index_of_paragraph", 0) ?: 0
            1->owner.arguments?.getBoolean("isAuthor")?:false
            2->owner.arguments?.getBoolean("night_mode")?:false
            3->owner.arguments?.getString("paragraph_content")?:""
            4->owner.arguments?.getString("source_page")?:""
            5-> CacheState(owner)
            6-> CommentRequest(
                owner.pageIndex,
                owner.commentType,
                2,
                owner.chapterId,
                owner.paragraphIndex,
                0
            )
            7-> {
                val viewModelFactory: ViewModelProvider.Factory =
                    CommentsViewModelFactory(
                        owner._requestModel.value as CommentRequest,
                        false
                    )
                val viewModelStore = owner.viewModelStore
                val defaultCreationExtras = owner.defaultViewModelCreationExtras
                val viewModelProvider =
                    ViewModelProvider(viewModelStore, viewModelFactory, defaultCreationExtras)
                val viewModelClass = CommentsViewModel::class
                val viewModelName = viewModelClass.qualifiedName
                if (viewModelName == null) {
                    throw java.lang.IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                }
                // This is the key format ViewModelProvider's class-only get uses, so an already
                // stored CommentsViewModel is returned, and the factory with the owner's current
                // request is used only when none is stored.
                val key: String = "androidx.lifecycle.ViewModelProvider.DefaultKey:$viewModelName"
                viewModelProvider[key, viewModelClass.java]
            }
            8->owner.arguments?.getInt("book_id", 0)?:0
            9->owner.arguments?.getInt("type", 0)?:0
            10->owner.arguments?.getInt("chapter_id", 0)?:0
            else->owner.arguments?.getInt("chapter_code", 0)?:0
        }
    }
}
