/*
 * One click listener whose action is picked by the actionId given at construction. Each branch
 * works through ReaderGroupFragment's state helpers, binding, view model and menu helper to reload
 * content, scroll the catalog, switch panels, start auto reading, toggle paragraph comments, add
 * or delete bookmarks, log in, exit, animate the top panel or open rewards. Each path ends in
 * SensorsDataAutoTrackHelper.trackViewOnClick. The two early returns call it themselves, so each
 * click that finishes without an exception is tracked once.
 */
package app.framework.common.ui.reader_group

import android.view.View
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.reader.ReaderActivity
import com.readergroup.app.model.PageItem
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.xm.analytics.SensorsAnalytics
import group.deny.app.widgets.StatusLayout
import com.alvozo.app.ui.rewards.RewardsActivity
import org.json.JSONObject
import app.ui.shared.ChapterPage
import io.reactivex.schedulers.Schedulers

class ReaderMenuClickListener(
    val fragment: ReaderGroupFragment,
    val actionId: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            // Branches 0 to 2 each show loading on their own status helper before asking the view
            // model to fetch again. Nothing here hides that loading state.
            0 -> {
                fragment.mStateHelper.showLoading()
                fragment.readerViewModel.reload()
            }
            1 -> {
                fragment.mBookmarkStateHelper.showLoading()
                fragment.readerViewModel.observeBookmarks()
            }
            2 -> {
                fragment.mBookIndexStateHelper.showLoading()
                fragment.readerViewModel.publishState(true)
            }
            3 -> {
                // 定位到当前章节
                val currentChapterIndex = fragment.findChapterIndex(fragment.readerViewModel.currentChapter.chapterId)
                fragment.binding!!.readerCatalog.setSelection(currentChapterIndex)
                // The flag is set after setSelection, so other fragment code can tell that a jump
                // to the current chapter is pending.
                fragment.scrollPending = true
            }
            4 -> {
                // 滚动到目录底部
                if (fragment.rangeAnchor > 0) {
                    // The guard keeps the target from becoming -1. For example, rangeAnchor 120
                    // scrolls to position 119 over 50 ms.
                    fragment.binding!!.readerCatalog.smoothScrollToPositionFromTop(fragment.rangeAnchor - 1, 0, 50)
                }
            }
            5 -> {
                // 滚动到目录顶部
                if (fragment.rangeAnchor > 0) {
                    // The target is always 0, but the same rangeAnchor > 0 guard means an anchor
                    // of 0 also skips this scroll.
                    fragment.binding!!.readerCatalog.smoothScrollToPositionFromTop(0, 0, 50)
                }
            }
            6 -> {
                // While auto reading plays, this click closes its panel and leaves the toolbars as
                // they are.
                if (fragment.mAutoReadingController.isPlaying) {
                    fragment.hideAutoReadingPanel()
                } else {
                    fragment.hideToolbars()
                }
            }
            7 -> {
                fragment.trackLoadingEvent()
            }
            8 -> {
                // 自动阅读功能
                val readerBinding = fragment.binding!!
                // Order matters: cover pages and unlock pages are refused before VIP status is
                // checked. isVip() == true sends null and false to the dialog branch.
                when {
                    // 1️⃣ 封面页：不允许自动阅读
                    readerBinding.readerPageView.isCoverPage() -> {
                        // 显示提示
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.reader_auto_read_cover_page_tip)
                        )
                    }

                    // 2️⃣ 当前页是解锁页
                    readerBinding.readerPageView.adFree?.getCurrentPageItem()?.style == PageItem.PageStyle.UNLOCK -> {
                        // 处理解锁页逻辑
                        com.bumptech.glide.c.O(
                            fragment.requireContext(),
                            fragment.getString(R.string.reader_auto_read_unlock_tip)
                        )
                    }

                    // 3️⃣ 是vip的用户直接启动自动阅读
                    fragment.isVip() == true -> {
                        // 直接启动自动阅读
                        fragment.startAutoReading(false)
                    }

                    // 4️⃣ 非vip用户 显示弹窗
                    else -> {
                        fragment.showExchangeDialog(2, "reader_menu")
                        // 打开弹窗事件埋点
                        // start_auto_reading
                        val dataObj = JSONObject()
                        // True when chapterDetail is null or has no next chapter.
                        dataObj.put(
                            "is_last_chapter",
                            fragment.readerViewModel.currentChapter.chapterDetail?.getNextChapter() == null
                        )
                        dataObj.put("book_id", fragment.bookId.toString())
                        dataObj.put("chapter_id", fragment.readerViewModel.currentChapter.chapterId.toString())
                        // Falls back to 0 when the chapter detail is missing.
                        dataObj.put("chapter_code", fragment.readerViewModel.currentChapter.chapterDetail?.getChapterCode() ?: 0)
                        dataObj.put("is_last_free", fragment.readerViewModel.isNextChapterVip)
                        dataObj.put("is_first_locked", fragment.readerViewModel.isPrevChapterVip)
                        // Because null != 1 holds, a missing chapter detail is also reported as
                        // free.
                        dataObj.put(
                            "free",
                            fragment.readerViewModel.currentChapter.chapterDetail?.getVip() != 1
                        )
                        // With a null sensorsApi, no event is sent, but the dialog above has
                        // already been shown.
                        SensorsAnalytics.sensorsApi?.track("start_auto_reading", dataObj)
                    }
                }
            }
            9 -> {
                // 隐藏自动阅读面板
                fragment.hideAutoReadingPanel()
            }
            10 -> {
                // 段评开关
                fragment.isLoggedIn = !fragment.isLoggedIn
                // The flipped isLoggedIn value serves as the paragraph-comment switch. It is
                // stored under show_paragraph_comments, then applied to the page view and the
                // switch icon, so all three match.
                fragment.autoReadingConfig.repository.dataSource.store.putBoolean(
                    "show_paragraph_comments",
                    fragment.isLoggedIn
                )
                fragment.binding!!.readerPageView.setParagraphCommentsVisible(fragment.isLoggedIn)
                fragment.binding!!.readerCommentSwitch.setImageResource(
                    if (fragment.isLoggedIn) R.drawable.ic_reader_comment_open else R.drawable.ic_reader_comment_close
                )
            }
            11 -> {
                // 书签按钮：当前页已有书签则删除，否则添加
                if (!fragment.isReady()) {
                    // When the fragment is not ready, the click is tracked and returns before the
                    // menu and toolbars are hidden.
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                    return
                }
                val binding = fragment.binding!!
                val currentChapterItem = binding.readerPageView.getMCurrentChapterItem()
                // Only a ChapterPage with non-empty words can be bookmarked. Otherwise nothing is
                // saved, but the menu and toolbars below are still hidden.
                if (currentChapterItem is ChapterPage) {
                    val content = binding.readerPageView.getChapterPageWords()
                    if (content.isNotEmpty()) {
                        // A page that already holds bookmark positions has all of them deleted; a
                        // page with none gets one new bookmark.
                        if (binding.readerPageView.getCurrentBookmarkPosition().isNotEmpty()) {
                            val viewModel = fragment.readerViewModel
                            val chapterId = fragment.readerViewModel.currentChapter.chapterId
                            val positions = binding.readerPageView.getCurrentBookmarkPosition()
                            // The action runs on an io scheduler thread, off the click thread. Its
                            // Disposable is passed to viewModel.disposables.b.
                            val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(
                                DeleteBookmarksAction(positions, viewModel, chapterId),
                            ).subscribeOn(Schedulers.io()).subscribe()
                            viewModel.disposables.b(disposable)
                        } else {
                            val currentChapter = fragment.readerViewModel.currentChapter
                            val viewModel = fragment.readerViewModel
                            val chapterId = currentChapter.chapterId
                            // The current position is cut to an Int when used as the page offset.
                            val chapterPageOffset = binding.readerPageView.getCurrentPosition().toInt()
                            val index = fragment.findChapterIndex(currentChapter.chapterId)
                            // A missing chapter detail saves the bookmark with an empty title.
                            val chapterTitle = currentChapter.chapterDetail?.getName() ?: ""
                            val markDesc = binding.readerPageView.getChapterPageWords()
                            val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(
                                AddBookmarkAction(viewModel, chapterId, chapterPageOffset, index, chapterTitle, markDesc),
                            ).subscribeOn(Schedulers.io()).subscribe()
                            viewModel.disposables.b(disposable)
                        }
                    }
                }
                fragment.menuHelper.hide()
                fragment.hideToolbars()
            }
            12 -> {
                fragment.openLoginOrRun(null, "reader", ReaderFragmentCallback(fragment, 6))
            }
            13 -> {
                // 关闭阅读器页面
                val readerActivity = fragment.requireActivity() as ReaderActivity
                // The cast throws ClassCastException if the host activity is not a ReaderActivity.
                readerActivity.exitReader()
            }
            14 -> {
                // 顶部面板切换状态
                if (fragment.isReady()) {
                    val state = fragment.mStateHelper.statusLayout?.getState()
                    if(state == StatusLayout.State.ERROR) {
                        fragment.hideToolbars()
                        SensorsDataAutoTrackHelper.trackViewOnClick(v)
                        return
                    }
                }

                val state = fragment.mStateHelper.statusLayout?.getState()
                if (state == StatusLayout.State.ERROR) {
                    fragment.binding!!.topPanel.apply {
                        // A shown panel slides up by its own height and runs visibility task 5 at
                        // the end. A hidden panel slides back to 0, runs task 6 at the start, and
                        // e0 is posted to the fragment view after 50 ms. The animate() chains are
                        // never start()ed, so ViewPropertyAnimator starts them on its own.
                        if (isShown) {
                            org.spongycastle.i18n.a.q(fragment.requireView())
                            animate()
                                .translationY(-height.toFloat())
                                .withEndAction(ReaderSettingVisibilityTask(fragment, 5))
                        } else {
                            val fragmentView = fragment.requireView()
                            fragmentView.postDelayed(androidx.core.view.e0(fragmentView, 4), 50L)
                            animate()
                                .translationY(0f)
                                .withStartAction(ReaderSettingVisibilityTask(fragment, 6))
                        }
                    }
                }
            }
            else -> {
                // 跳转奖励中心
                SensorsAnalytics.trackOpenReward("reader_reward_notification", fragment.bookId.toString(), null, null, "")
                // Every actionId not listed above lands here, including 15 from the reminder
                // prompt.
                val context = fragment.requireContext()
                fragment.startActivity(RewardsActivity.newIntent(context, fragment.bookId.toString()))
            }
        }
        // Runs once for each branch that does not return early.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
