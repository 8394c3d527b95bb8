/*
 * Holds the input and submit callbacks of a PostCommentDialogFragment, one per instance, selected
 * by caseIndex in invoke. Text-change branches update the counter and submit button and cap the
 * text, a validation branch accepts or rejects it, and the submit branch locks the input and sends
 * the comment. The result branch undoes that lock and reports a stored comment, so each submit
 * expects a later result call.
 */
package com.alvozo.app.ui.comment.dialog

import android.graphics.Color
import com.hotbuku.hotbuku.R
import functions.Callback2

/**
 * Callbacks of [PostCommentDialogFragment], chosen by [caseIndex].
 */
class CommentDialogHandler(
    val caseIndex: Int,
    val dialog: PostCommentDialogFragment,
) : Callback2 {
    override fun invoke(value: Any?): Any = when (caseIndex) {
        0 -> {
            // Current input text without surrounding whitespace
            dialog.mBinding.commentEditInput.text.toString().trim()
        }
        1 -> {
            val s = value as com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
            // The counter takes the accent color once any character is typed, but submit is
            // enabled only when the trimmed text is non-empty, so input made only of spaces keeps
            // it disabled.
            dialog.mBinding.count.text = "${s.editable?.length ?: 0}"
            dialog.mBinding.count.setTextColor(Color.parseColor(if ((s.editable?.length ?: 0) > 0) "#AE6EFF" else "#B0B0B0"))
            dialog.mBinding.commentEditSubmit.isEnabled = dialog.mBinding.commentEditInput.text?.trim()?.length ?: 0 > 0
            Unit
        }
        2 -> {
            val s = value as com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
            dialog.mBinding.count.text = "500"
            // Cuts everything from index 500 on, so a 520-character text keeps its first 500; the
            // counter is set to the cap directly.
            s.editable?.delete(500, s.editable?.length ?: 0)
            Unit
        }
        3 -> {
            dialog.hasLoaded = false
            dialog.mBinding.commentEditSubmit.isEnabled = true
            dialog.mBinding.commentEditInput.isEnabled = true
            // A stored comment is told to the opener's listener, with the target it answers.
            (value as? comment.PostCommentResult)?.comment?.let {
                // Prefers the reply id, then the chapter id, then the book id, skipping zeros:
                // replyId 0 and chapterId 12 give 12.
                val target = dialog.replyId.takeIf { id -> id != 0 } ?: dialog.chapterId.takeIf { id -> id != 0 } ?: dialog.bookId
                dialog.presenter?.onCommentSuccess(target, dialog.commentType, dialog.mBinding.commentEditInput.text.toString().trim(), it.id.toString())
            }
            Unit
        }
        4 -> {
            val str = value as String
            // Texts matching commentRegex fail first; otherwise texts of at most six characters
            // fail, so "hello!" (6) returns false and seven characters pass.
            when {
                CommentDialogFragment.commentRegex.matches(str) -> {
                    com.bumptech.glide.c.O(
                        /* context = */ dialog.requireContext(),
                        /* text = */ dialog.context?.getString(R.string.message_comment_error_rule),
                    )
                    false
                }
                str.length <= 6 -> {
                    com.bumptech.glide.c.O(
                        /* context = */ dialog.requireContext(),
                        /* text = */ dialog.context?.getString(R.string.post_comments_more),
                    )
                    false
                }
                else -> {
                    true
                }
            }
        }
        else -> {
            val commentId = dialog.replyId
            val str = value as String
            // Locks the input until the result branch sets hasLoaded back to false and re-enables
            // it.
            dialog.hasLoaded = true
            dialog.mBinding.commentEditSubmit.isEnabled = false
            dialog.mBinding.commentEditInput.isEnabled = false

            // Zero ids and offsets are sent as null; in reader mode the end offset and reply id
            // are always null.
            dialog.bookDetailViewModel
                .submitComment(
                    dialog.commentType,
                    dialog.bookId,
                    dialog.chapterId.takeIf { it != 0 },
                    str,
                    dialog.chapterCode.takeIf { it != 0 },
                    dialog.startOffset.takeIf { it != 0 },
                    dialog.endOffset.takeIf { !dialog.isReaderMode && it != 0 },
                    commentId.takeIf { !dialog.isReaderMode && it != 0 },
                )
            Unit
        }
    }
}
