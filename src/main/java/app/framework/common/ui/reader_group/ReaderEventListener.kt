/*
 * Routes the reader's page, scroll, comment, style, font-size and chapter-navigation callbacks
 * into one ReaderGroupFragment and its view model. The handlers keep no state of their own: they
 * read and change flags on the fragment (pendingSet, isMReady, chapterEndGiftCount, isRealRead),
 * so every instance bound to the same fragment shares them. onPageSelected clears isMReady, and
 * the next onPageChange sends read_chapter and sets it again, so the two must run in that order
 * for each page. The kind value only affects onCommentPosted.
 */
package app.framework.common.ui.reader_group

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.comment.dialog.CommentListDialog
import com.alvozo.app.ui.comment.dialog.CommentListener
import com.alvozo.app.ui.login.FacebookLoginDialog
import com.readergroup.app.model.PageItem.PageStyle
import com.xm.analytics.SensorsAnalytics
import group.deny.alvozo.common.config.CommonConfig
import group.mix.ad.manager.AdDispatcher
import kotlin.math.abs
import kotlin.math.min
import kotlin.random.Random
import kotlinx.coroutines.launch
import org.json.JSONObject
import action.ReaderActionListener
import app.reader.dialog.ReaderLongPressGuideDialog
import app.model.ForceAdConfig
import page.LoadedChapter
import app.billing.TimerEvent
import app.download.ReaderGroupCallback
import app.download.ReaderSettingCallback
import session.UserSession
import style.toReaderFontSize
import style.toReaderLayout
import util.TimeUtils

/**
 * One object serves seven listener interfaces. onChapterCommentClick builds extra instances with
 * kind 2 and 3 for the comment dialog.
 */
class ReaderEventListener(val fragment:ReaderGroupFragment, val kind:Int): ReaderLayoutListener,ReaderStateListener,
    CommentListener, ReaderEventListener2, ReaderGroupCallback, ReaderActionListener, ReaderSettingCallback {
    /**
     * Runs on every page selection, in this order: login prompt, new-chapter ad counting, chapter
     * state, chapter-end ad flag, tracking, chapter list, auto-reading stop, long-press guide,
     * banner refresh and the progress bar.
     */
    override fun onPageSelected(position: Int, isAd: Boolean) {
        // Offer the Facebook login to new users once a day after the second page selection
        if(position!=-1) {
            // The counter rises on every selection except -1. Only the exact value 2 triggers the
            // check, so later selections skip it.
            fragment.chapterEndGiftCount++
            if (fragment.chapterEndGiftCount == 2) {
                val viewModel = fragment.readerViewModel
                // All three must hold: not logged in, the is_new_user pref is true (a missing pref
                // counts as true), and popup 2 was not last shown today.
                if (!UserSession.isLoggedIn() && UserSession.dataRepository().store.prefs.getBoolean("is_new_user", true) &&
                    !TimeUtils.isSameDay(viewModel.popupRecorder.lastShownTime(2), System.currentTimeMillis())) {
                    // Marking before showing means a second pass on the same day fails the
                    // isSameDay test.
                    fragment.readerViewModel.popupRecorder.markShown(2)
                    val dialog = FacebookLoginDialog()
                    dialog.arguments = bundleOf("source" to "reader")
                    dialog.show(fragment.childFragmentManager, "FacebookLoginDialog")
                }
            }
        }
        // New chapter ads counting logic
        if(!fragment.isAdFree2()&&!fragment.isVip()&&!fragment.isAdRefreshPending){
            val currentPager = (fragment.binding.readerPageView.adFree)?.currentPageItem
            if (currentPager?.style == PageStyle.CONTENT) {
                // pendingSet holds positions already counted, so a revisited page is not counted
                // twice. Its size is the number of distinct content pages seen.
                if(!fragment.pendingSet.contains(position)){
                    fragment.pendingSet.add(position)
                    if (isAd) {
                        if (fragment.newChapterPosition > 0) {
                            // With frequency type "4", ads appear only when the count is a
                            // multiple of newChapterPosition; otherwise the rate is 1. Example:
                            // newChapterPosition 3 gives sizes 3, 6, 9, and only if that page is
                            // flagged isAd. The guard above keeps the divisor above zero.
                            val rate = if(fragment.chapterAdType == "4") fragment.newChapterPosition else 1
                            if (fragment.pendingSet.size % rate == 0) {
                                fragment.adDelegate.showAd("new_chapter")
                            }
                        }
                    }
                }
            }
        }

        val viewModel = fragment.readerViewModel
        // A LoadedChapter also replaces the page list and records its id, using 0 when detail is
        // null. Any other non-null state updates only the current state and the selected id. A
        // null lookup leaves all of them alone.
        val page = viewModel.pageStates[position]
        if (page is LoadedChapter) {
            viewModel.currentChapterState = page
            viewModel.currentChapterPages = page.chapterPages
            viewModel.readChapterIds.add(page.detail?.id ?: 0)
            viewModel.selectedChapterId = page.chapterId
        } else if (page != null) {
            viewModel.currentChapterState = page
            viewModel.selectedChapterId = page.chapterId
        }
        if(!fragment.isAdFree2()&&!fragment.isVip()&&!fragment.isAdRefreshPending){
            if (fragment.chapterEndAdConfig != null && fragment.chapterEndAdType > 0) {
                // The rate follows the same rule. Example: chapterEndAdType 2 with type "4" allows
                // the ad at even counts. If no chapter_end_native ad is available at a multiple,
                // the flag keeps its old value.
                val rate = if(fragment.chapterEndAdConfig?.frequencyType == "4") fragment.chapterEndAdType else 1
                if(fragment.pendingSet.size%rate==0){
                    if (fragment.adDelegate.isAdAvailable("chapter_end_native", false)) {
                        fragment.binding.readerPageView.showChapterEndAd = true
                    }
                } else{
                    fragment.binding.readerPageView.showChapterEndAd = false
                }
            } else {
                fragment.binding.readerPageView.showChapterEndAd = false
            }
        }

        val currentChapterId = fragment.readerViewModel.currentChapter.chapterId
        // Chapter id -1 reports a book open, unless the chapter end is already shown.
        if (currentChapterId == -1&&!fragment.isChapterEndShown) {
            fragment.trackBookOpen()
        }
        fragment.isMReady=false   // reset, wait for onPageChange to send event
        // Any negative id stops here, so list, progress, auto-reading, guide and banner updates
        // are skipped.
        if (currentChapterId< 0) return
        if (currentChapterId !=  fragment.readerViewModel.unsetValue) {
            fragment.trackChapterLocked(currentChapterId)
        }
        // 更新章节列表选中态
        fragment.mAdapter.currentChapterId = currentChapterId
        // The whole list is redrawn because both the old and the new selected rows change.
        fragment.mAdapter.notifyDataSetChanged()
        // Cached page info goes straight to onCommentsLoaded as a (chapterId, info) pair. Without
        // a cache entry, progress is saved with false instead.
        fragment.readerViewModel.pageInfoCache[currentChapterId]?.let { info ->
            fragment.onCommentsLoaded(currentChapterId to info)
        } ?: run {
            fragment.readerViewModel.saveReadProgress(currentChapterId, false)
        }
        // 如果在自动阅读且翻到了带商品/收费的页面，停止自动阅读并提示
        if (fragment.mAutoReadingController.isPlaying) {
            val cur = (fragment.binding.readerPageView.adFree)?.currentPageItem
            if (cur?.style == PageStyle.PAYMENT) {
                fragment.stopAutoReading()
                com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.reader_auto_read_unlock_tip))
            } else if (fragment.binding.readerPageView.adFree?.currentPageItem?.style == PageStyle.UNLOCK) {
                fragment.stopAutoReading()
                com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.reader_auto_read_unlock_tip))
            }
        }
        // Long press guide
        val chapterCode = if (fragment.readerViewModel.currentChapterState != null) {
            fragment.readerViewModel.currentChapter.detail?.chapterCode ?: 0
        } else 0
        if (chapterCode > 3 && !fragment.autoReadingConfig.showLongPressGuide) {
            ReaderLongPressGuideDialog().show(fragment.childFragmentManager, "LongPressGuideDialog")
            val config = fragment.autoReadingConfig
            // The in-memory flag stops a repeat this session. The pref key carries the user id, so
            // each account sees the guide once.
            config.showLongPressGuide = true
            val store = config.repository.store
            store.prefs.putBoolean("${store.userId()}_reader_long_press_guide", true)
        }
        if (!fragment.isVip() && !fragment.isAdFree2()) {
            // The banner loads only into an empty container, which avoids stacking a second one.
            if (fragment.binding.adContainer.childCount == 0) {
                fragment.loadBottomBannerIfAbsent()
            }
            fragment.refreshAdVisibility(0)
            // Cached pages of the three in-reader ad placements are dropped before the re-render.
            AdDispatcher.clearPages(listOf("chapter_ads_native","new_chapter","chapter_end_native"))
            fragment.binding.readerPageView.render(false)
        }
        // Sync the chapter progress in the settings panel
        val chapterIdx = fragment.findChapterIndex(position)
        // findChapterIndex converts the pager position into the chapter index the progress bar
        // uses.
        fragment.binding.readerSettingView.progressBar.progress = chapterIdx
    }

    /**
     * Moves the bottom ad container while a swipe is in progress, but only while it is visible.
     */
    override fun onPageScrolled(positionOffset: Float, state: Int?, isAd: Boolean) {
        fragment.binding.apply {
            if(adContainerParent.visibility == View.VISIBLE){
                // The first two flags mean the current page is content and the page list is not
                // empty. The last two cover an empty page list whose current item has an ad. The
                // Width list is read for non-ad swipes and the Height list for ad swipes.
                val nopl_1 = fragment.binding.readerPageView.hasPages() && fragment.binding.readerPageView.mViewWidth.firstOrNull()?.currentPageItem?.style == PageStyle.CONTENT&&!isAd
                val vopl_2 = fragment.binding.readerPageView.hasPages() &&fragment.binding.readerPageView.mViewHeight.firstOrNull()?.currentPageItem?.style == PageStyle.CONTENT&&isAd
                val vopl_1 = !fragment.binding.readerPageView.hasPages() &&(fragment.binding.readerPageView.mViewWidth.firstOrNull()?.currentPageItem?.hasAd?:false) &&!isAd
                val vopl_3 = !fragment.binding.readerPageView.hasPages() &&(fragment.binding.readerPageView.mViewHeight.firstOrNull()?.currentPageItem?.hasAd?:false) &&isAd
                val pl = fragment.readerViewModel.currentChapter
                if(pl.chapterId!=-1&&!nopl_1&&!vopl_2){
                    if((state==0&&pl.previousId==-1&&!isAd)||vopl_1||vopl_3) {
                        // Example: height 100 and offset 0.25 give translationY 25 and alpha 0.75,
                        // so the banner slides out as it fades.
                        adContainerParent.translationY = adContainerParent.height * positionOffset
                        adContainerParent.alpha = min(1f, abs(1 - abs(positionOffset)))
                    }
                }else{
                    // This is the reverse motion. Offset 0.25 gives translationY 75 and alpha
                    // 0.25, so the banner slides back in as it appears. min caps the factor at 1.
                    adContainerParent.translationY=min(1f, abs(1 - abs(positionOffset)))*adContainerParent.height.toFloat()
                    adContainerParent.alpha=abs(positionOffset)
                }
            }
        }
    }

    override fun onPageChange(
        from: Int,
        total: Int,
        chapterId: Int,
        pageType: PageStyle,
        manual: Boolean
    ) {
        // The forced-ad step needs a non-empty page list and runs only for users who are not VIP,
        // not ad-free and not waiting on an ad refresh.
        if (fragment.binding.readerPageView.hasPages() && !fragment.isVip()&&!fragment.isAdRefreshPending&&!fragment.isAdFree2()) {
            if (fragment.isCoverShown) {
                com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.reader_skip_ad_page_toast))
                // The follow-up runs in the fragment's lifecycleScope, so it is cancelled with the
                // fragment's lifecycle.
                fragment.lifecycleScope.launch { fragment.onPageChangeReader(manual) }
            }else{
                // Integer division gives whole seconds since the view model's startTime.
                val elapsed = (System.currentTimeMillis() - fragment.readerViewModel.startTime) / 1000
                val items = CommonConfig.pendingItems
                if (items.isEmpty()) {
                    // The default entry is added to the shared CommonConfig.pendingItems list, so
                    // later calls find it already there.
                    items.add(ForceAdConfig(0, 5, 100))
                }
                // Pick the forced ad duration for the reading time bracket that contains the elapsed seconds
                val forceAdSeconds = run {
                    if (items.isEmpty()) return@run 0
                    // Brackets run from each minSeconds to the next one; the last is open-ended.
                    // Example: minimums 0, 60 and 300 with 120 elapsed pick the 60 bracket. The
                    // roll Random.nextInt(100) ranges 0..99, so probability 100 always passes and
                    // 0 never does. Elapsed time below the smallest minimum yields 0.
                    val sorted = items.sortedBy { it.minSeconds }
                    if (sorted.size == 1) {
                        val config = sorted.first()
                        // A single config starting at 0 skips the time test and only rolls the
                        // probability.
                        val matched = if (config.minSeconds == 0 && elapsed >= 0L) {
                            Random.nextInt(100) < config.probability
                        } else {
                            elapsed >= config.minSeconds && Random.nextInt(100) < config.probability
                        }
                        if (matched) config.adSeconds else 0
                    } else {
                        for (index in sorted.indices) {
                            val config = sorted[index]
                            val next = sorted.getOrNull(index + 1)
                            val inRange = if (next != null) {
                                elapsed >= config.minSeconds && elapsed < next.minSeconds
                            } else {
                                elapsed >= config.minSeconds
                            }
                            if (inRange) {
                                return@run if (Random.nextInt(100) < config.probability) config.adSeconds else 0
                            }
                        }
                        0
                    }
                }
                if (forceAdSeconds > 0) {
                    fragment.binding.readerPageView.startForceAd(TimerEvent(forceAdSeconds, 29))
                    // shield is set together with the forced ad and cleared whenever no ad
                    // duration is drawn.
                    fragment.binding.readerPageView.shield = true
                } else {
                    fragment.binding.readerPageView.shield = false
                }
            }
        }

        if (!fragment.isRealRead) {
            fragment.isRealRead = true
        }
        if (!fragment.isMReady) {
            // The first and last page of the range send nothing. isMReady is still set, so the
            // event is not retried until the next onPageSelected clears it.
            if (from != 0 && from != total - 1) {
                val bookId = fragment.bookId.toString()
                val chapterIdText = chapterId.toString()
                val currentChapterCode = fragment.readerViewModel.currentChapter.detail?.chapterCode ?: 0
                // Missing detail counts as free, because null != 1 is true, and as the last
                // chapter, because its nextChapter reads as null.
                val isLastFree = fragment.readerViewModel.isNextChapterVip
                val isFirstLocked = fragment.readerViewModel.isPrevChapterVip
                val isFree = fragment.readerViewModel.currentChapter.detail?.vip != 1
                val isAutoReading = fragment.mAutoReadingController.isPlaying
                val isLastChapter = fragment.readerViewModel.currentChapter.detail?.nextChapter == null
                val json = JSONObject()
                json.put("book_id", bookId)
                json.put("chapter_id", chapterIdText)
                json.put("chapter_code", currentChapterCode)
                json.put("is_last_free", isLastFree)
                json.put("is_first_locked", isFirstLocked)
                json.put("free", isFree)
                json.put("reading_method", if(!isAutoReading) "read" else "auto_reading")
                json.put("is_last_chapter", isLastChapter)
                // If sensorsApi is null, the event is dropped.
                SensorsAnalytics.sensorsApi?.track("read_chapter", json)
            }
            fragment.isMReady = true
        }

        if(chapterId==-1&&!fragment.isChapterEndShown){
            fragment.trackBookOpen()
        }

        // 用户交互后联动自动阅读的滚动状态
        val arc = fragment.mAutoReadingController
        if (arc.isPlaying) {
            val d = arc.startFraction
            val lr = arc.scrollLineRef
            // Written as !(d <= 0f), so a NaN startFraction also enters this branch.
            if (!(d <= 0f)) {
                lr.get()?.translationY = 0f
                arc.state = -1
                arc.stop()
                // The guide adjustment runs only while the line view reference still returns a
                // view.
                if (arc.guideShown) {
                    lr.get()?.let { lv ->
                        arc.startFraction = arc.elapsedFraction - lv.height
                        arc.guideShown = false
                    }
                }
                // The animator runs from the current offset to 0 and is stored on the controller
                // so it can be reached later.
                val animator = arc.createAnimator(arc.currentOffset, 0f)
                animator.start()
                arc.animator = animator
            }
        }

        when(pageType){
            // The ad-free time label is hidden on the cover and refreshed on every other page
            // style.
            PageStyle.COVER -> fragment.binding.adFreeLimitTime.visibility = View.GONE
            else -> {
                fragment.updateAdFreeLimitText()
            }
        }
    }

    override fun onCommentPosted(chapterId: Int, index: Int, commentContent: String, commentId: String) {
        when(kind){
            // Kinds 2 and 4 save progress with true. Every other kind, including 3 from the delete
            // listener, updates the read count.
            2,4->fragment.readerViewModel.saveReadProgress(chapterId, true)
            7->fragment.readerViewModel.updateReadCount(chapterId,index)
            else -> fragment.readerViewModel.updateReadCount(chapterId,index)
        }

    }

    override fun onChapterCommentClick(chapterId: Int) {
        val existing = fragment.childFragmentManager.findFragmentByTag("ChapterCommentsListDialog")
        // Only a visible dialog with this tag blocks a new one; a hidden one does not.
        if (existing != null && existing.isVisible) return
        val bookId = fragment.bookId
        val chapterCode = fragment.readerViewModel.currentChapter.detail?.chapterCode ?: 0
        val nightMode = fragment.readerLayout.prefs.theme.isNightMode()
        val isAuthor = fragment.readerViewModel.isAuthor()
        val dialog = CommentListDialog()
        // The arguments ask for type 2 at paragraph index 0 with empty paragraph content, tagged
        // with source page reader_chapter_end.
        dialog.arguments = Bundle().apply {
            putInt("type", 2)
            putInt("book_id", bookId)
            putInt("chapter_id", chapterId)
            putInt("chapter_code", chapterCode)
            putInt("index_of_paragraph", 0)
            putBoolean("night_mode", nightMode)
            putBoolean("isAuthor", isAuthor)
            putString("paragraph_content", "")
            putString("source_page", "reader_chapter_end")
        }
        // Kind 2 makes onCommentPosted save progress. Kind 3 falls to its default branch.
        dialog.setOnCommentSuccessListener(ReaderEventListener(fragment, 2))
        dialog.setOnCommentDeleteListener(ReaderEventListener(fragment, 3))
        dialog.show(fragment.childFragmentManager, "ChapterCommentsListDialog")
    }

    override fun onReaderStyleChanged(themeIndex: Int) {
        fragment.readerLayout.prefs.readerStyle = themeIndex.toReaderLayout()
        // Changing the style always resets paragraph spacing to 0 and line spacing to 2.2f,
        // replacing earlier values.
        fragment.readerLayout.prefs.paragraphSpacing = 0
        fragment.readerLayout.prefs.lineSpacing = 2.2f
        fragment.readerLayout.prefs.resumeUIAnim()
    }

    override fun onFontSizeChanged(size: Int) {
        val newSize = size.toReaderFontSize().toInt()
        // An unchanged size returns early, so there is no animation and no analytics event.
        if (fragment.readerLayout.prefs.fontSize == newSize) return
        fragment.readerLayout.prefs.fontSize = newSize
        fragment.readerLayout.prefs.resumeUIAnim()
        SensorsAnalytics.checkTypeAndValue("font_size", newSize.toString())
    }

    /**
     * Direction 0 requests both neighbours, -1 the previous chapter and 1 the next; any other
     * value does nothing. The chapter's own previousId and secondId win, falling back to the view
     * model's (previous, next) pair. Page 1 is requested for the next chapter and -1 for the
     * previous one.
     */
    override fun onChapterNavigate(direction: Int) {
        val chapter = fragment.readerViewModel.currentChapter
        val currentId = fragment.readerViewModel.currentChapter.chapterId
        when (direction) {
            0 -> {
                val prevId = chapter.previousId ?: fragment.readerViewModel.getAdjacentChapterIds(currentId).first
                val nextId = chapter.secondId ?: fragment.readerViewModel.getAdjacentChapterIds(currentId).second
                if (nextId != null) fragment.readerViewModel.requestChapterByPage(nextId, 1)
                if (prevId != null) fragment.readerViewModel.requestChapterByPage(prevId, -1)
            }
            -1 -> {
                val prevId = chapter.previousId ?: fragment.readerViewModel.getAdjacentChapterIds(currentId).first
                if (prevId != null) fragment.readerViewModel.requestChapterByPage(prevId, -1)
            }
            1 -> {
                val nextId = chapter.secondId ?: fragment.readerViewModel.getAdjacentChapterIds(currentId).second
                if (nextId != null) fragment.readerViewModel.requestChapterByPage(nextId, 1)
            }
        }
    }

    /** The reader fragment this listener serves (the setting view reads its view model). */
    val host get() = fragment
}
