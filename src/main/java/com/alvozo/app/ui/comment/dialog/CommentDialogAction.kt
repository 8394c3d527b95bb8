/*
 * Acts as a deferred action for the comment list dialog, and which constructor built it decides
 * what the action does. The (fragment, position, comment) form sets type 0: invoke pushes the
 * position and comment as a Pair into the view model's requestSubject. The (comment, fragment,
 * position) form sets type 1: invoke builds a CommentDialogFragment through CommentDialogFactory,
 * attaches a g0_2 success listener, and shows it in the fragment's child fragment manager.
 */
package com.alvozo.app.ui.comment.dialog

import androidx.compose.foundation.lazy.layout.g0_2
import factory.CommentDialogFactory
import functions.ZeroArgFunction
import comment.Comment
import kotlin.Pair

class CommentDialogAction : ZeroArgFunction {
    private val type: Int
    private val comment: Comment?
    private val fragment: CommentListDialog
    private val position: Int

    constructor(
        fragment: CommentListDialog,
        position: Int,
        comment: Comment?
    ) {
        this.type = 0
        this.fragment = fragment
        this.position = position
        this.comment = comment
    }

    /**
     * This constructor takes the same three values as the one above. Only the parameter order
     * tells them apart, and this order selects type 1.
     */
    constructor(
        comment: Comment?,
        fragment: CommentListDialog,
        position: Int
    ) {
        this.type = 1
        this.comment = comment
        this.fragment = fragment
        this.position = position

    }

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.requestSubject.onNext(position to comment)
            }
            else -> {
                // A null comment opens a new comment using the fragment's own commentType and
                // source. A non-null comment opens a reply with commentType 4, passing the
                // parent's content and reply count, and the parent's id as level.
                val postCommentDialogFragment: CommentDialogFragment = if (comment == null) {
                    CommentDialogFactory.newInstance(
                        commentType = fragment.commentType,
                        pageIndex = fragment.pageIndex,
                        pageCount = fragment.pageCount,
                        chapterId = fragment.chapterIdLazy.value,
                        offset = fragment.offset,
                        replyContent = null,
                        replyCount = 0,
                        vipLevel = 0,
                        level = 0,
                        isNightMode = fragment.isNightMode,
                        source = fragment.sourceLazy.value,
                        fromPage = fragment.titleLazy.value,
                        word_count = null
                    )
                } else {
                    CommentDialogFactory.newInstance(
                        commentType = 4,
                        pageIndex = fragment.pageIndex,
                        pageCount = fragment.pageCount,
                        chapterId = fragment.chapterIdLazy.value,
                        offset = fragment.offset,
                        replyContent = comment.content,
                        replyCount = comment.replyCount,
                        vipLevel = 0,
                        level = comment.id,
                        isNightMode = fragment.isNightMode,
                        source = null,
                        fromPage = if (fragment.commentType == 2) {
                            "chapter_comment"
                        } else {
                            "paragraph_comment"
                        },
                        word_count = null
                    )
                }

                // The listener is built from the fragment, the comment, the position and the value
                // 13, and it is attached before the dialog is shown.
                val listener = g0_2(fragment, comment, position, 13)
                postCommentDialogFragment.onCommentSuccessListener = listener

                postCommentDialogFragment.show(
                    fragment.childFragmentManager,
                    "PostCommentDialogFragment"
                )
            }
        }
        return Unit
    }
}
