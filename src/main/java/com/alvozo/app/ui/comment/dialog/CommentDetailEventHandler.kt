/*
 * Handles results for a comment list dialog and its reply details. The constructor's type picks
 * one branch of invoke, and that branch casts the argument to the shape it expects, so the type
 * must match what the caller passes. Types 0 to 5 read a LoadResult's state and data. On Success
 * they update the fragment's items list, replyTitle, controller and mStateHelper, or pass a
 * message text to c.O. On ErrorState they pass AppUtils.getErrorHint text to c.O. Type 2 also
 * patches the reader's cached paragraph comment counts and saves them on the io scheduler. Type 6
 * expands one comment in place, and any other type opens a nested reply dialog for the passed
 * Comment and records an analytics event. The items list and the controller stay in step because
 * each branch changes items and then hands that same list to the controller.
 */
package com.alvozo.app.ui.comment.dialog

import app.locator.ServiceLocator
import app.framework.common.ui.reader_group.ReaderGroupRunnable
import app.model.Message
import app.model.Pagination
import com.alvozo.app.ui.comment.ReplyTipsDialogFragment
import com.xm.analytics.SensorsAnalytics
import app.comment2.CommentDetailReplyTitle
import app.ui.binding.DialogCommentListBinding
import app.common.util.AppUtils
import functions.Callback2
import app.helpers.AppHelpers
import loadstate.Empty
import app.net.mime.ErrorState
import loadstate.Idle
import app.net.mime.LoadResult
import loadstate.Loading
import loadstate.Success
import comment.Comment
import models.ParagraphCommentCount
import io.reactivex.schedulers.Schedulers
import com.tencent.mmkv.MMKV
import tasks.SaveParagraphCommentsAction
import app.comment.model.CommentsViewModel
import kotlin.Pair
import kotlin.Triple

/**
 * The type is fixed at construction and also fixes the runtime type that invoke casts its argument
 * to, so passing an argument of another shape fails at the cast with a ClassCastException.
 */
class CommentDetailEventHandler(private val fragment: CommentListDialog , private val type: Int) : Callback2 {
    override fun invoke(loadResult: Any): Any {

        when (type) {

            0 -> {
                val loadResult = loadResult as LoadResult<Triple<*, *, Message>?>
                val state = loadResult.state
                val result = loadResult.data
                if (state is Success) {
                    if (result != null) {
                        // On success with data, the list is reset and reloaded through
                        // CommentsViewModel.resetAndLoad, and then the desc of the Message in the
                        // triple's third slot goes to c.O.
                        CommentsViewModel.resetAndLoad(fragment.viewModel, false)
                        com.bumptech.glide.c.O(fragment.requireContext(), (result.third).desc)
                    }
                } else if (state is ErrorState) {
                    // Every LoadResult branch turns an ErrorState into text the same way, passing
                    // the state's code and message to AppUtils.getErrorHint.
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        AppUtils.getErrorHint(
                            fragment.requireContext(), state.code, state.message)
                    )
                }

            }

            1 -> {
                val loadResult = loadResult as LoadResult<Message?>
                val state = loadResult.state
                val result = loadResult.data
                if (state is Success) {
                    // The safe call passes null to c.O when the Success state carries no data.
                    com.bumptech.glide.c.O(fragment.requireContext(), result?.desc)
                } else if (state is ErrorState) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        AppUtils.getErrorHint(
                            fragment.requireContext(), state.code, state.message)
                    )
                }
            }

            2 -> { // 删除评论
                val loadResult = loadResult as LoadResult<Triple<Number, Int, *>?>
                val state = loadResult.state
                val result = loadResult.data
                if (state is Success) {
                    if (result != null) {
                        // 同步阅读页中该段落的评论数
                        val listener = fragment.readerEventListener
                        // With no reader listener there is no reader page to sync, but the list
                        // updates further down still run.
                        if (listener != null) {
                            val chapterId = fragment.pageCount
                            val offset = fragment.offset
                            // Listener type 3 has the reader view model refresh the whole
                            // chapter's comments. Every other type patches the cached count for
                            // this one paragraph locally.
                            when (listener.type) {
                                3 -> listener.fragment.readerViewModel.refreshChapterComments(chapterId, true)
                                else -> {
                                    val readerViewModel = listener.fragment.readerViewModel
                                    // The cache is keyed by fragment.pageCount, used here as the
                                    // chapter id. With no cached entry for it, there is nothing to
                                    // patch.
                                    val chapterComments = readerViewModel.paragraphCommentMap[chapterId]
                                    if (chapterComments != null) {
                                        val paragraphs = chapterComments.paragraphs
                                        val index = paragraphs.indexOfFirst { it.offset == offset }
                                        if (index >= 0) {
                                            // A paragraph whose count is 1 is dropped, since this
                                            // deletion leaves it with none; otherwise its count
                                            // drops by one. For example, with [offset 10: 1,
                                            // offset 20: 3], deleting at 10 gives [20: 3] and
                                            // deleting at 20 gives [10: 1, 20: 2].
                                            val list = if (paragraphs[index].count == 1) {
                                                paragraphs.filter { it.offset != offset }.map { it }
                                            } else {
                                                paragraphs.map {
                                                    if (it.offset == offset) {
                                                        ParagraphCommentCount(it.offset, it.count - 1, it.marked)
                                                    } else {
                                                        it
                                                    }
                                                }
                                            }
                                            val repository = readerViewModel.repository
                                            val bookId = readerViewModel.bookId
                                            val data = chapterComments.copy(paragraphs = list)
                                            val userId = ServiceLocator.userId()
                                            // The patched chapter entry is saved through
                                            // SaveParagraphCommentsAction on Schedulers.io().
                                            // ReaderGroupRunnable(readerViewModel, chapterId, 0)
                                            // runs in doOnComplete, so it runs only after the save
                                            // completes.
                                            val completable = io.reactivex.internal.operators.completable.CompletableFromAction(
                                                SaveParagraphCommentsAction(repository, bookId, chapterId, data, userId)
                                            ).subscribeOn(Schedulers.io())
                                            val disposable = completable
                                                .doOnComplete(ReaderGroupRunnable(readerViewModel, chapterId, 0))
                                                .subscribe()
                                            // The subscription is held in the reader view model's
                                            // disposables rather than in this dialog, so it
                                            // outlives a dismissal of the dialog.
                                            readerViewModel.disposables.add(disposable)
                                        }
                                    }
                                }
                            }
                        }
                        // When result.first is 0, the dialog closes through
                        // dismissAllowingStateLoss, which does not throw if the fragment's state
                        // is already saved. Any other value removes the item whose id equals
                        // result.second and updates the title and list instead.
                        if (result.first.toInt() == 0) {

                            fragment.dismissAllowingStateLoss()
                        } else {
                            val index =
                                fragment.items.indexOfFirst { it.id == result.second }
                            if (index >= 0) {
                                fragment.items.removeAt(index)
                            }
                            // The reply count is rebuilt one lower with the same sortType, so 5
                            // becomes 4. This decrement happens whether or not an item matched the
                            // id.
                            fragment.replyTitle = CommentDetailReplyTitle(
                                fragment.replyTitle.commentCount - 1, fragment.replyTitle.sortType
                            )
                            fragment.controller.setCommentsAndReplyTitle(
                                fragment.items,
                                fragment.replyTitle
                            )
                            // Removing the last remaining item switches the state helper to its
                            // empty view.
                            if (fragment.items.size == 0) {
                                fragment.mStateHelper.showEmpty()
                            }
                        }
                    }
                } else if (state is ErrorState) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        AppUtils.getErrorHint(
                            fragment.requireContext(), state.code, state.message
                        )
                    )
                }

            }

            3 -> {// 加载评论列表
                val loadResult = loadResult as LoadResult<Pagination<Comment>?>
                val state = loadResult.state
                val result = loadResult.data
                when (state) {
                    Success -> {
                        if (result != null) {
                            val items = result.items
                            // Each reply guide is shown once per kind, tracked by its own MMKV
                            // flag: commentType 2 uses the chapter flag and the parent fragment
                            // manager, and commentType 5 uses the paragraph flag and the child
                            // fragment manager. The flag is written before show is called.
                            if (fragment.commentType == 2 && !MMKV.defaultMMKV().getBoolean(
                                    "chapter_comment_reply_guide", false
                                )
                            ) {
                                val commentDetailGuideFragment = ReplyTipsDialogFragment()
                                MMKV.defaultMMKV()
                                    .putBoolean("chapter_comment_reply_guide", true)
                                commentDetailGuideFragment.show(
                                    fragment.parentFragmentManager, "CommentReplyGuideFragment"
                                )
                            } else if (fragment.commentType == 5 && !MMKV.defaultMMKV()
                                    .getBoolean("paragraph_comment_reply_guide", false)
                            ) {
                                val commentDetailGuideFragment2 = ReplyTipsDialogFragment()
                                MMKV.defaultMMKV()
                                    .putBoolean("paragraph_comment_reply_guide", true)
                                commentDetailGuideFragment2.show(
                                    fragment.childFragmentManager, "CommentReplyGuideFragment"
                                )
                            }
                            fragment.mStateHelper.showContent()
                            // The list is cleared and refilled so that items holds exactly this
                            // result's comments, matching what setAllComments receives.
                            fragment.items.clear()
                            fragment.items.addAll(items)
                            // A null total is shown as 0 replies.
                            val replyCount = result.total ?:0
                            fragment.replyTitle = CommentDetailReplyTitle(replyCount, fragment.viewModel.sortType)
                            fragment.controller.setAllComments(
                                null,
                                items,
                                fragment.replyTitle,
                                false
                            )
                            val totalPages: Int? = result.nextPosition
                            // A negative nextPosition marks the end of paging and turns off
                            // further load-more. A null or non-negative value leaves the load-more
                            // state as it was.
                            if (totalPages != null && totalPages < 0) {
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            }
                            (fragment.binding as DialogCommentListBinding).rvComments.scrollToPosition(0)
                        }
                    }
                    is ErrorState -> {
                        val errorHint =
                            AppUtils.getErrorHint(fragment.requireContext(), state.code, state.message)
                        // If the adapter has no items, the error takes over the whole view. If
                        // items are already showing, the hint goes to c.O so the existing list
                        // stays visible.
                        if (fragment.controller.adapter.itemCount == 0) {
                            fragment.mStateHelper.setErrorMessage(errorHint)
                            fragment.mStateHelper.showError()
                        } else {
                            com.bumptech.glide.c.O(fragment.requireContext(), errorHint)
                        }
                    }
                    Loading -> {
                        fragment.mStateHelper.showLoading()
                    }
                    Empty -> {
                        fragment.mStateHelper.showEmpty()
                    }
                    Idle -> {
                    }
                }
            }


            4 -> { // 加载更多评论
                val loadResult = loadResult as LoadResult<Pagination<Comment>?>
                // The load-more flag is cleared before the state is examined, so it resets on
                // every outcome, including errors and Loading.
                fragment.loadMoreListener.setIsLoadMore(false)
                val state = loadResult.state
                val result = loadResult.data
                when (state) {
                    Success -> {
                        fragment.mStateHelper.showContent()
                        if (result != null) {
                            val items = result.items

                            // New comments are appended to both items and the controller, which
                            // keeps the two lists aligned for later lookups by id.
                            fragment.items.addAll(items)
                            fragment.controller.addComments(items)
                            val totalPages: Int? = result.nextPosition
                            if (totalPages != null && totalPages < 0) {
                                fragment.loadMoreListener.setHasMoreData(false)
                                fragment.controller.showLoadMoreEnded()
                            }
                        }
                    }
                    is ErrorState -> {
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            AppUtils.getErrorHint(
                                fragment.requireContext(),
                                state.code,
                                state.message
                            )
                        )
                        fragment.controller.showLoadMoreFailed()
                    }
                    Loading, Empty, Idle -> {
                    }
                }
            }

            5 -> { // 用返回的评论替换列表中的同一条评论

                val loadResult = loadResult as LoadResult<Pair<*, Comment>?>
                val state = loadResult.state
                val result = loadResult.data
                if (state is Success) {
                    if (result != null) {
                        val bvo = result.second
                        // The returned comment replaces the entry with the same id. setComments is
                        // called even when no id matched, which re-submits the unchanged list.
                        val index =
                            fragment.items.indexOfFirst { item -> item.id == bvo.id }
                        if (index >= 0) {
                            fragment.items.set(index, bvo.copy())
                        }
                        fragment.controller.setComments(fragment.items)
                    }
                } else if (state is ErrorState) {
                    com.bumptech.glide.c.O(
                        fragment.requireContext(),
                        AppUtils.getErrorHint(
                            fragment.requireContext(),
                            state.code,
                            state.message
                        )
                    )
                }
            }
            6 -> { // 执行点击回复数量的动作
                // Unlike the other numbered branches, type 6 receives a plain Pair whose second
                // element is the Comment, not a LoadResult.
                val result = loadResult as Pair<*, *>
                val lvo = result.second as Comment
                // The comment's id is expected to be in items, because the index is passed to set
                // without a check.
                val index = fragment.items.indexOfFirst { item -> item.id == lvo.id }
                val copy: Comment = lvo.copy()
                // The expanded flag is set on a copy, and the copy then takes the original's slot
                // in items.
                copy.isExpanded = true
                fragment.items.set(index, copy)
                fragment.controller.setComments(fragment.items)
            }

            else -> { // 打开某条评论的回复列表详情
                val comment = loadResult as Comment
                // The nested dialog receives this comment's id together with the fragment's page,
                // chapter, offset, member and night-mode values. commentType 2 selects the chapter
                // details page name, and any other value selects the paragraph one.
                AppHelpers.newCommentDialog(
                    fragment.commentType,
                    fragment.pageIndex,
                    comment.id,
                    fragment.pageCount,
                    fragment.chapterIdLazy.value,
                    fragment.offset,
                    fragment.isMemberLazy.value,
                    fragment.isNightMode,
                    fragment.sourceLazy.value,
                    if (fragment.commentType == 2) {
                        "chapter_comment_details"
                    } else {
                        "paragraph_comment_details"
                    },
                    true
                ).show(fragment.childFragmentManager, "CommentListDetailDialog")
                // An offset of 0 is reported as null. Page index and page count are sent as
                // strings.
                SensorsAnalytics.trackViewReplyComments(
                    comment.id.toString(),
                    fragment.pageIndex.toString(),
                    if (fragment.offset != 0) fragment.offset else null,
                    fragment.pageCount.toString(),
                    if (fragment.commentType == 2) {
                        "chapter_comment"
                    } else {
                        "paragraph_comment"
                    }
                )

            }
        }
        return Unit
    }
}
