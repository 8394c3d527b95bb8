/*
 * Routes the host dialog's asynchronous results to UI updates, with each instance's fixed
 * caseIndex choosing which kind of result it handles. Cases 0 to 5 take a LoadResult and branch on
 * its state: Success updates the host's data, while ErrorState turns the code and message into a
 * hint via getErrorHint. Every case shares the host's items list, replyTitle, mParentComment and
 * controller, and the code keeps items and the controller's contents in step by pushing each
 * change to both. Case 3 replaces the whole list from a first page. Case 4 appends later pages to
 * it.
 */
package com.alvozo.app.ui.comment.dialog

import functions.Callback2
import comment.Comment
import app.common.util.AppUtils.Companion.getErrorHint
import app.model.CommentPagination
import app.model.Message
import app.comment2.CommentDetailReplyTitle
import state.Cancelled
import app.net.mime.ErrorState
import state.Idle
import app.net.mime.LoadResult
import state.Loading
import state.Success
import viewmodel.resetAndLoad
import com.hotbuku.hotbuku.R

/**
 * Result observers of [CommentDetailDialog]; [caseIndex] selects which observer this instance acts as.
 */
class CommentDetailActionHandler(val host: CommentDetailDialog, val caseIndex: Int) : Callback2 {

    /**
     * Casts o to the type its case expects and always returns Unit. A payload of another type
     * fails at the cast.
     */
    override fun invoke(o: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val result =
                    o as LoadResult<*>
                when (val state = result.state) {
                    is Success -> {
                        // The Success payload is read as a Triple whose third element carries the
                        // message text. A null payload does nothing.
                        val data = result.data as Triple<Int, Comment, Message>?
                        if (data != null) {
                            // Reloads the view model's data, passing true, before the third
                            // element's message is handed to com.bumptech.glide.c.O with the
                            // context.
                            host.viewModel.resetAndLoad(true)

                            com.bumptech.glide.c.O(host.requireContext(), data.third.message)
                        }
                    }

                    is ErrorState -> {
                        // Every case that handles ErrorState builds its hint this way from the
                        // state's code and message.
                        val errorMessage = getErrorHint(host.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(host.requireContext(), errorMessage)
                    }

                    else -> {} // Ignore other states
                }
            }

            1 -> {
                val result =
                    o as LoadResult<*>
                when (val state = result.state) {
                    is Success -> {
                        // When the payload is null, data?.desc is null and that null is passed on
                        // as it is.
                        val data = result.data as Message?
                        com.bumptech.glide.c.O(host.requireContext(), data?.desc)
                    }

                    is ErrorState -> {
                        val errorMessage = getErrorHint(host.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(host.requireContext(), errorMessage)
                    }

                    else -> {} // Ignore other states
                }
            }

            2 -> {
                val result =
                    o as LoadResult<*>
                when (val state = result.state) {
                    is Success -> {
                        val data = result.data as Triple<Int, Comment, Message>?
                        if (data != null) {
                            val first = data.first
                            // A first value of 0 dismisses the whole dialog. Any other value
                            // treats the second element as one reply within items.
                            if (first == 0) {
                                host.dismissAllowingStateLoss()
                            } else {
                                // Matches by id. When nothing matches, index is -1 and the list
                                // stays as it is, but the count below is still lowered.
                                val index = host.items.indexOfFirst { it.id == data.second.id }
                                if (index >= 0) {
                                    host.items.removeAt(index)
                                }

                                // Builds a new title with the count one lower and the same sort,
                                // so a count of 5 becomes 4.
                                host.replyTitle = CommentDetailReplyTitle(
                                    host.replyTitle.commentCount - 1,
                                    host.replyTitle.sortType
                                )

                                // Hands the changed list and title to the controller together so
                                // the visible rows match items.
                                host.controller.setCommentsAndReplyTitle(
                                    host.items,
                                    host.replyTitle
                                )
                            }
                        }
                    }

                    is ErrorState -> {
                        val errorMessage = getErrorHint(host.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(host.requireContext(), errorMessage)
                    }

                    else -> {} // Ignore other states
                }
            }

            3 -> {
                val result =
                    o as LoadResult<*>
                when (val state = result.state) {
                    Success -> {
                        val data = result.data as CommentPagination?
                        if (data != null) {
                            val records = data.data

                            // The page's commentInfo becomes the parent comment, stamped with the
                            // host's current pageIndex value as its pageKey.
                            val parentComment =
                                data.commentInfo as Comment
                            parentComment.pageKey = host.pageIndex.value
                            host.mParentComment = parentComment

                            // Fills the reply input only when the parent has at least one reply
                            // and a non-empty author name. If host.context is null, the expression
                            // yields null.
                            if (parentComment.replyCount > 0 && parentComment.authorName.isNotEmpty()) {
                                host.binding.commentInput.text =
                                    host.context?.getString(
                                        R.string.comment_reply_to,
                                        host.mParentComment.authorName
                                    )
                            }

                            host.mStateHelper.showContent()
                            // Clears before adding, so a reload replaces the rows and does not
                            // duplicate them.
                            host.items.clear()
                            host.items.addAll(records)

                            // The title count comes from the page's total, not from the number of
                            // records, and the sort from the view model.
                            host.replyTitle =
                                CommentDetailReplyTitle(
                                    data.total,
                                    host.viewModel.sortType
                                )

                            host.controller.setAllComments(
                                host.mParentComment,
                                records,
                                host.replyTitle,
                                true
                            )
                            // A negative next, for example -1, marks the last page and turns off
                            // load more. A null next leaves loading enabled.
                            if (data.next != null && data.next < 0) {
                                host.loadMoreListener.setHasMoreData(false)
                                host.controller.showLoadMoreEnded()
                            }

                            // Scrolls back to the top after a fresh first page.
                            host.binding.commentList.scrollToPosition(0)
                        }
                    }

                    is ErrorState -> {
                        val errorMessage = getErrorHint(host.requireContext(), state.code, state.message)
                        // With an empty adapter there is nothing to keep on screen, so the full
                        // error state is shown. Otherwise the list stays and only the hint is
                        // passed on.
                        if (host.controller.adapter.itemCount == 0) {
                            host.mStateHelper.setErrorMessage(errorMessage)
                            host.mStateHelper.showError()
                        } else {
                            com.bumptech.glide.c.O(host.requireContext(), errorMessage)
                        }
                    }

                    // Only the first-page load shows the loading state. Case 4 ignores Loading.
                    Loading -> {
                        host.mStateHelper.showLoading()
                    }

                    Idle -> {}

                    Cancelled -> {}
                }
            }

            4 -> {
                val result =
                    o as LoadResult<*>
                // Clears the load-more flag for every state, including Loading, Idle and
                // Cancelled, before looking at the result.
                host.loadMoreListener.setIsLoadMore(false)
                when (val state = result.state) {
                    Success -> {
                        host.mStateHelper.showContent()
                        val data = result.data as CommentPagination?
                        if (data != null) {
                            val records = data.data

                            // Appends to items and to the controller alike, so later index lookups
                            // in items match the rows shown.
                            host.items.addAll(records)
                            host.controller.addComments(records)

                            if (data.next != null && data.next < 0) {
                                host.loadMoreListener.setHasMoreData(false)
                                host.controller.showLoadMoreEnded()
                            }
                        }
                    }

                    is ErrorState -> {
                        val errorMessage = getErrorHint(host.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(host.requireContext(), errorMessage)
                        // Marks the load-more footer as failed, in addition to passing on the
                        // hint.
                        host.controller.showLoadMoreFailed()
                    }

                    Loading -> {}
                    Idle -> {}
                    Cancelled -> {}
                }
            }

            5 -> {
                val result =
                    o as LoadResult<*>
                when (val state = result.state) {
                    is Success -> {
                        val data = result.data as Pair<Int, Comment>?
                        if (data != null) {
                            // First equal to 0 means the parent changed. The copy gives the host
                            // its own instance, which then gets the current pageKey again.
                            if (data.first == 0) {
                                host.mParentComment = data.second.copy()
                                host.mParentComment.pageKey = host.pageIndex.value
                                host.controller.setParentComments(host.mParentComment)
                            } else {
                                val current = data.second
                                val index = host.items.indexOfFirst { it.id == current.id }

                                // Replaces the reply only when its id is found. The controller is
                                // refreshed with the list even when nothing changed.
                                if (index >= 0) host.items[index] =
                                    data.second.copy()
                                host.controller.setComments(host.items)
                            }
                        }
                    }

                    is ErrorState -> {
                        val errorMessage = getErrorHint(host.requireContext(), state.code, state.message)
                        com.bumptech.glide.c.O(host.requireContext(), errorMessage)
                    }

                    else -> {} // Ignore other states
                }
            }

            else -> {
                // Here o is a plain Pair and not a LoadResult. It is handled like Success in case
                // 5, except that a replaced reply is also marked isHighlighted.
                val pair = o as Pair<Int, Comment>
                if (pair.first == 0) {
                    host.mParentComment = pair.second.copy()
                    host.mParentComment.pageKey = host.pageIndex.value
                    host.controller.setParentComments(host.mParentComment)
                } else {
                    val current = pair.second
                    val index = host.items.indexOfFirst { it.id == current.id }
                    if (index >= 0) host.items[index] =
                        pair.second.copy()
                            .apply { isHighlighted = true }
                    // Pushes the whole list to the controller so the highlighted copy is the one
                    // displayed.
                    host.controller.setComments(host.items)
                }
            }
        }
        return Unit
    }
}
