/*
 * Reacts to the load result of a comment post. An ErrorState passes a readable error hint to c.O.
 * SuccessState hands the typed text to the interceptor, clears the input, resets the comments
 * model's lastPage and sends a reply_comment or post-comment analytics event. It then passes the
 * success text to c.O and dismisses the dialog. Any other state does nothing.
 */
package com.alvozo.app.ui.comment.dialog

import com.bumptech.glide.c
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import app.comment.model.CommentsViewModel
import model.BookDetailResult
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import resource.SuccessState
import app.common.util.AppUtils

// Handles the result of posting a comment: shows the error, or clears the input, reports it and closes the dialog.
class ResultDispatcher(private val receiver: PostCommentDialog) : Function1<LoadResult<*>, Unit> {
    override fun invoke(loadResult: LoadResult<*>) {
        val mimeType = loadResult.mimeType
        if (mimeType is ErrorState) {
            val requireContext = receiver.requireContext()
            val errorState = loadResult.mimeType as ErrorState
            c.O(
                receiver.requireContext(),
                AppUtils.getErrorHint(requireContext, errorState.code, errorState.message)
            )
        } else if (mimeType == SuccessState) {
            // A success with no result or no posted comment still reaches the success message and
            // dismissal below.
            val bookResult = loadResult.bookResult as BookDetailResult?
            if (bookResult != null) {
                val commentPost = bookResult.postedComment
                if (commentPost != null) {
                    val newCommentId: String = commentPost.id
                    val commentPostInterceptor = receiver.commentPostInterceptor
                    if (commentPostInterceptor != null) {
                        // This runs before the input is cleared because it reads the typed text
                        // from the binding.
                        commentPostInterceptor.submit(
                            receiver.getMaxInputLength(),
                            receiver.minLength.value!!.toInt(),
                            receiver.binding.input.text.toString(),
                            newCommentId
                        )
                    }
                    receiver.binding.input.setText("")
                    (receiver.draftStore.value as CommentsViewModel).lastPage =
                        Pair(0, "")
                    // A non-positive value gives null, so the field is left out of the event: 0
                    // gives null, while 12 gives "12".
                    val chapId =
                        if (receiver.getMaxInputLength() > 0) receiver.getMaxInputLength().toString() else null
                    val novelId =
                        if (receiver.maxLines.value!!.toInt() > 0) (receiver.maxLines.value as Int?) else null
                    val typeId: String = (receiver.commentType.value!!.toInt()).toString()
                    val cId: String = (receiver.dialogTitle.value as Int).toString()
                    val sourcePage = receiver.pageSource.value as String?
                    if (receiver.commentType.value!!.toInt() == 4) {
                        // Reader mode reports the start offset, otherwise the end offset, and the
                        // result is sent as reply_comment_id.
                        val startOffset =
                            (if (receiver.isReaderMode()) receiver.getStartOffset() else receiver.getEndOffset()).toString()
                        val time = receiver.commentId.value as String?
                        val `object` = androidx.media3.exoplayer.emptyJsonObject(startOffset, "replyCommentId", cId, "bookId")
                        `object`.put("comment_id", newCommentId)
                        `object`.put("reply_comment_id", startOffset)
                        `object`.put("book_id", cId)
                        if (chapId != null) {
                            `object`.put("chapter_id", chapId)
                        }
                        if (novelId != null) {
                            `object`.put("chapter_code", novelId)
                        }
                        // Optional keys are only added when their value is non-null.
                        if (sourcePage != null) {
                            `object`.put("page", sourcePage)
                        }
                        if (time != null) {
                            `object`.put("position", time)
                        }
                        // If sensorsApi is null, the reply event is skipped.
                        SensorsAnalytics.sensorsApi?.track("reply_comment", `object`)
                    } else {
                        SensorsAnalytics.trackPostComment(
                            commentPost.id,
                            typeId,
                            cId,
                            null as String?,
                            chapId,
                            novelId,
                            sourcePage
                        )
                    }
                }
            }
            c.O(
                receiver.requireContext(),
                receiver.resources.getString(R.string.detail_comment_success)
            )
            // This allows dismissal even after the host has saved its state, where a plain dismiss
            // would throw IllegalStateException.
            receiver.dismissAllowingStateLoss()
        }
    }
}
