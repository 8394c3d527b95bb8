/*
 * Builds CommentsViewModel for ViewModelProvider, taking both repositories from ServiceLocator on
 * each create. It passes moduleList through as the flag that picks replies or comments for the
 * first load.
 */
package app.comment.model

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.locator.ServiceLocator

class CommentsViewModelFactory(
    @JvmField val requestCommentModel: CommentRequest, @JvmField val moduleList: Boolean
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Accepts CommentsViewModel or any supertype of it, such as ViewModel; any other class
        // throws.
        if (!modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
            throw ClassCastException("not CommentsViewModel")
        }
        val repo = ServiceLocator.getCommentRepository()
        val reportBookDialogRepository = ServiceLocator.getDownloadStore()
        @Suppress("UNCHECKED_CAST")
        return CommentsViewModel(
            requestCommentModel,
            repo,
            reportBookDialogRepository,
            moduleList) as T
    }
}
