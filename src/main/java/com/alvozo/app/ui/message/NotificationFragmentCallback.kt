package com.alvozo.app.ui.message

import android.view.View
import functions.Callback2
import app.common.util.AppUtils
import app.model.DLMessageData
import app.model.Message
import app.net.mime.EmptyState
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.NoMoreDataState
import app.net.mime.SuccessState
import app.ui.binding.MessageListBinding

/**
 * One callback for several list events. index fixes what p1 must be: 0 an Int count, 1 a Message,
 * 2 an IntArray of ids, 3 an Int? page, 4 a refresh LoadResult, otherwise a load-more LoadResult.
 * A wrong type throws on the cast.
 */
class NotificationFragmentCallback(val fragment: NotificationFragment, val index: Int) : Callback2 {

    // 列表页视图绑定
    private val binding: MessageListBinding
        get() = fragment.binding as MessageListBinding

    override fun invoke(p1: Any?): Any? {
        when (index) {
            0 -> {
                // The read-all button shows for any count above zero. Zero or negative hides it.
                val size = p1 as Int
                fragment.controller.setShowReadAll(size > 0)
            }

            1 -> {
                val message = p1 as Message
                // Nothing is shown once the fragment is detached.
                if (!fragment.isDetached) {
                    val hint = AppUtils.getErrorHint(fragment.requireContext(), message.code, message.desc)
                    com.bumptech.glide.c.O(fragment.requireContext(), hint)
                }
            }

            2 -> {
                val id = p1 as IntArray
                if (!fragment.isDetached) {
                    val delete = fragment.controller.deleteData(id)
                    // 没有剩余消息时重新加载
                    if (delete == 0) {
                        val viewModel = fragment.viewModel
                        // The pager is reset before loadMessages so the reload starts from the
                        // pager's first page.
                        viewModel.pager.reset()
                        viewModel.loadMessages(false)
                    }
                }
            }

            3 -> {
                // Page 0 refreshes everything and any other page refreshes only that page. Null
                // fails the 0 check and then throws on !!.
                val page = p1 as Int?
                if (page == 0) {
                    fragment.controller.refreshAll()
                } else {
                    fragment.controller.refresh(page!!)
                }
            }

            4 -> {
                // Every refresh result, success or failure, first re-enables load-more and stops
                // the spinner, so neither stays stuck after a failure.
                val result = p1 as LoadResult<*>
                // 重置加载更多状态
                fragment.loadMoreListener.setHasMoreData(true)
                // 结束刷新状态
                binding.messageListRefresh.isRefreshing = false
                when (result.state) {
                    // 加载成功
                    SuccessState -> {
                        fragment.initialized = true
                        // A null payload still marks the fragment initialized but changes no
                        // layout.
                        val data = result.data as DLMessageData?
                        if (data != null) {
                            val messages = data.list
                            val typeList = data.typeList
                            // Only when fragment.type is 2 does the header show per-type badges.
                            // Type 2 entries are skipped, and types other than 3, 4 and 5 land on
                            // the system badge.
                            if (fragment.type == 2) {
                                // 显示作家消息布局
                                binding.header.writerLayout.visibility =
                                    if (typeList.find { it.type == 5 } != null) View.VISIBLE else View.GONE
                                // 绑定未读消息数量
                                typeList.filterNot { it.type == 2 }.forEach { item ->
                                    // 获取绑定的view
                                    val itemView = when (item.type) {
                                        3 -> binding.header.commentUnread
                                        4 -> binding.header.followUnread
                                        5 -> binding.header.writerUnread
                                        else -> binding.header.systemUnread
                                    }
                                    // 获取对应的未读数量
                                    val unreadNum = item.unreadNum
                                    // 98 shows "98", while 99 or 150 show "99+". Zero or below
                                    // hides the badge.
                                    itemView.text = if (unreadNum >= 99) {
                                        "99+"
                                    } else {
                                        unreadNum.toString()
                                    }
                                    itemView.visibility = if (unreadNum > 0) View.VISIBLE else View.GONE
                                }
                            }

                            // An empty first page shows the empty layout without calling setData.
                            if (messages.isEmpty()) {
                                // 没有数据
                                fragment.mListStateHelper.showEmpty()
                            } else {
                                // 关联消息id
                                fragment.countLazy.value.clear()
                                // The id set is rebuilt from the fresh page so later load-more
                                // pages can be deduplicated against it.
                                fragment.countLazy.value.addAll(messages.map { it.id })
                                // 隐藏空白布局
                                fragment.mListStateHelper.showContent()
                                // 绑定数据
                                fragment.controller.setData(messages)
                            }
                            // 状态Helper
                            fragment.mStateHelper.showContent()
                        }
                    }
                    // 加载失败
                    is ErrorState -> {
                        // 显示加载错误布局
                        fragment.mStateHelper.showError()
                    }
                }
            }

            else -> {
                // The loading flag is cleared before handling, so a later scroll can trigger
                // another load.
                val result = p1 as LoadResult<*>
                // 结束加载更多状态
                fragment.loadMoreListener.setIsLoadMore(false)
                when (result.state) {
                    // 加载成功
                    SuccessState -> {
                        val data = result.data as DLMessageData?
                        if (data != null) {
                            val messages = data.list
                            // 去重操作
                            val filterMessages = messages.filter { fragment.countLazy.value.contains(it.id).not() }
                            // A page holding only already-shown ids ends the list. For example,
                            // ids 5 and 6 arriving when both are in the set count as no more data.
                            if (filterMessages.isEmpty()) {
                                // 加载结束
                                fragment.mStateHelper.showContent()
                                // 设置不再加载状态
                                fragment.loadMoreListener.setHasMoreData(false)
                                // 显示暂无更多数据
                                fragment.controller.showLoadMoreEnded()
                            } else {
                                // 关联消息id
                                fragment.countLazy.value.addAll(filterMessages.map { it.id })
                                // 绑定数据
                                fragment.controller.addData(filterMessages)
                            }
                        }
                    }

                    // 加载结束
                    is NoMoreDataState -> {
                        fragment.mStateHelper.showContent()
                        // 设置不再加载状态
                        fragment.loadMoreListener.setHasMoreData(false)
                        // 显示暂无更多数据
                        fragment.controller.showLoadMoreEnded()
                    }

                    // 加载失败
                    is ErrorState -> {
                        // A failure shows the error hint and the load-more failed footer, leaving
                        // hasMoreData as it was.
                        val errorState = result.state as ErrorState
                        val hint = AppUtils.getErrorHint(fragment.requireContext(), errorState.code, errorState.desc)
                        com.bumptech.glide.c.O(fragment.requireContext(), hint)
                        // 显示加载更多失败
                        fragment.controller.showLoadMoreFailed()
                    }

                    // EmptyState shows the ended footer but, unlike NoMoreDataState, does not call
                    // setHasMoreData(false).
                    EmptyState -> {
                        fragment.controller.showLoadMoreEnded()
                    }
                }
            }
        }
        // Every branch returns Unit.
        return Unit
    }

}
