package com.alvozo.app.ui.comment.dialog

import app.common.util.AppUtils
import app.model.Pagination
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.SuccessState
import comment.Comment

/**
 * What CommentDetailDialog does with each subject of its replies' view model; [kind] is the
 * subject: loading (0), a like's result (1), a report's or block's result (2), an empty list (3),
 * a failed load (4), a page of replies (5) and a like just asked for (6).
 */
class FragmentCallback(private val dialog: CommentDetailDialog, private val kind: Int) : (Any) -> Unit,
    io.reactivex.functions.Consumer<Any> {
    override fun accept(value: Any) = invoke(value)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any) {
        val items = dialog.items as MutableList<Comment>
        when (kind) {
            0 -> dialog.mStateHelper.showLoading()
            3 -> dialog.mStateHelper.showEmpty()
            4 -> dialog.mStateHelper.showError()
            5 -> {
                val result = value as LoadResult<*>
                val state = result.state
                val page = result.data as? Pagination
                if (state is SuccessState && page != null) {
                    items.addAll(page.data.map { it as Comment })
                    dialog.controller.setComments(items)
                    dialog.mStateHelper.showContent()
                } else if (state is ErrorState && items.isEmpty()) {
                    dialog.mStateHelper.showError()
                }
            }
            // The liked comment shows its new count at once; the request's result then confirms it.
            6 -> {
                val comment = (value as Pair<*, *>).second as Comment
                val index = items.indexOfFirst { it.id == comment.id }
                if (index >= 0) {
                    val liked = !items[index].isLiked()
                    items[index] = items[index].copy(
                        likeStatus = if (liked) 1 else 0,
                        likeCount = items[index].likeCount + if (liked) 1 else -1
                    )
                    dialog.controller.setComments(items)
                }
            }
            else -> {
                val state = (value as? LoadResult<*>)?.state
                if (state is ErrorState) {
                    com.bumptech.glide.c.O(
                        dialog.requireContext(),
                        AppUtils.getErrorHint(dialog.requireContext(), state.code, state.message)
                    )
                }
            }
        }
    }
}
