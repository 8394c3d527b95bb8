package app.framework.common.ui.reader_group

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.OverScroller
import animator.PageAnimator
import animator.VerticalPageAnimator
import app.ui.shared.ResultProvider
import badge.TextBadgeBase
import com.readergroup.app.model.PageItem
import pagedrawable.BookmarkDrawable
import pagedrawable.GiftAndCommentDrawable
import pagedrawable.SelectedParagraphDrawable
import readerextra.ExtraViewFactory
import render.layout.PageRenderer

/**
 * The reader's page engine. It shows one page of the current chapter at a time as a [PageView],
 * with the previous and next pages' views beside it, and turns pages by drag, fling or tap
 * ([ReaderGestureListener]) through the chosen [PageAnimator]. Past a chapter's last page it moves
 * on to the next chapter the reader handed it, before its first page to the previous one, and
 * tells [eventListener] of every page shown.
 *
 * [mode] keeps the gesture's phase under 0x700 (256 settling, 512 touched, 1024 dragged) and its
 * direction under 0x70 (16 forward, 32 back, 64 not chosen yet).
 */
@SuppressLint("ViewConstructor")
class ReaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), zm.ReaderOptionObserver {

    companion object {
        /** The engine's default flag, read by the helpers that build its parts. */
        const val DEFAULT_FLAG = 0

        /** Runs the action that waited for the view's first layout (ReaderViewRunnable kind 0). */
        @JvmStatic
        fun performPendingAction(view: ReaderView) {
            val action = view.pendingAction
            view.pendingAction = null
            action?.invoke()
        }
    }

    lateinit var mLayout: PageRenderer

    /** The renderer the pages are laid out with, as the reader fragment sets it. */
    var pageLayout: PageRenderer
        get() = mLayout
        set(value) {
            mLayout = value
            resizeLayout()
        }

    var eventListener: ReaderLayoutListener? = null
    var eventListener2: ReaderEventListener2? = null
    var stateListener: ReaderStateListener? = null
    private var menuAreaListener: ReaderEventListener? = null
    private var chapterEndListener: ReaderEventListener? = null
    private var onEndAdClickListener: View.OnClickListener? = null
    private var onStartReadClickListener: View.OnClickListener? = null

    var mode = 64 or 512
    var deltaX = 0
    var deltaY = 0
    var offsetX = 0
    var offsetY = 0
    var locked = false
    var paused = false
    var pageAnimator: PageAnimator = PageAnimator()

    /** The middle of the page: a tap there opens the menu. */
    var hitRect: Rect? = Rect()

    /** The reader fills the window: until its first layout it takes the screen's size. */
    val viewWidth: Int
        get() = if (width == 0) resources.displayMetrics.widthPixels else width

    val viewHeight: Int
        get() = if (height == 0) resources.displayMetrics.heightPixels else height

    @get:JvmName("scrollerValue")
    private val scroller: OverScroller by lazy { ReaderLazyProvider(context, 0).invoke() as OverScroller }
    private val gestureDetector = GestureDetector(context, ReaderGestureListener(this))
    var pendingAction: (() -> Unit)? = null

    private var mPreChapterItem: ResultProvider? = null
    var mCurrentChapterItem: ResultProvider? = null
        @JvmName("currentChapterItem") get
        @JvmName("currentChapterItem") set
    private var mNextChapterItem: ResultProvider? = null
    private var pageIndex = 0
    private var bannerAdHeight = 0

    private var currentView: PageView? = null

    /** The view of the page before the current one (none on the book's first page). */
    val pageViews = ArrayList<PageView>()

    /** The view of the page after the current one, lying beneath it (none on the last page). */
    val previousPages = ArrayList<PageView>()

    /** The neighbours' views under the names the reader's listeners read them by. */
    val mViewWidth: List<PageView>
        get() = pageViews
    val mViewHeight: List<PageView>
        get() = previousPages

    var bookmarkDrawable: BookmarkDrawable? = null
        private set
    private var selectedParagraphDrawable: SelectedParagraphDrawable? = null
    private var chapterEndDrawable: GiftAndCommentDrawable? = null
    private var extraViewFactory: ExtraViewFactory? = null
    private var adFreeFlag = false
    private var commentsVisible = false
    var commentBgNormal: TextBadgeBase? = null
        set(value) {
            field = value
            eachPage { it.setMNormalCommentBgDrawable(value) }
        }
    var commentBgAuthor: TextBadgeBase? = null
        set(value) {
            field = value
            eachPage { it.setMAuthorCommentBgDrawable(value) }
        }
    var postCommentBg: TextBadgeBase? = null
        set(value) {
            field = value
            eachPage { it.setMPostCommentBgDrawable(value) }
        }

    var shield = false
        set(value) {
            field = value
            currentView?.setShield(value)
        }

    var showChapterEndAd = false
        @JvmName("showChapterEndAdValue") set(value) {
            field = value
            eachPage { it.setShowChapterEndAd(value) }
        }

    /** The current page's view; the reader's listeners read it under this name too. */
    val adFree: PageView?
        get() = currentView

    val currentPageView: PageView?
        @JvmName("currentPageViewValue") get() = currentView

    /** The pages of the current chapter. */
    val pageProvider: ResultProvider?
        get() = mCurrentChapterItem

    fun getCurrentPageView(): PageView? = currentView

    fun getMCurrentChapterItem(): ResultProvider? = mCurrentChapterItem

    fun getMPreChapterItem(): ResultProvider? = mPreChapterItem

    fun getScroller(): OverScroller = scroller

    fun getShadowView(): View? = previousPages.firstOrNull()

    fun getOnEndAdClickListener(): View.OnClickListener? = onEndAdClickListener

    fun getOnStartReadClickListener(): View.OnClickListener? = onStartReadClickListener

    /** The speed (pixels a second) above which a fling turns the page whatever its offset. */
    fun getFlingThreshold(): Float = resources.displayMetrics.density * 400f

    fun updateMode(value: Int, mask: Int) {
        mode = (mode and mask.inv()) or value
    }

    /**
     * Where a page turn stands: 1 when it has come to rest (the pages go back to their places),
     * 0 when a settle scroll starts, null while a finger moves the page.
     */
    fun setAnimationProgress(progress: Float?) {
        if (progress == 1f) {
            updateMode(512, 1792)
            offsetX = 0
            offsetY = 0
            placeViews()
        } else if (progress == null) {
            eventListener?.onPageScrolled(
                if (viewWidth == 0) 0f else offsetX.toFloat() / viewWidth, null,
                currentView?.getCurrentPageItem()?.isAdPage == true
            )
        }
        invalidate()
    }

    fun invalidateView() {
        currentView?.invalidate()
        invalidate()
    }

    private val liftShield = Runnable { shield = false }

    /**
     * Starts the forced ad's countdown on the page on screen (its extra view times it); the shield
     * the reader puts over the text with it lifts once that time has run.
     */
    fun startForceAd(event: app.billing.TimerEvent) {
        currentView?.startCountDown(event.millis)
        removeCallbacks(liftShield)
        postDelayed(liftShield, event.millis)
    }

    fun hasPages(): Boolean = currentItem() != null

    fun hasNextPageView(): Boolean = nextItem() != null

    fun hasPreviousPageView(): Boolean = previousItem() != null

    fun isAtStart(): Boolean = previousItem() == null

    fun isAtEnd(): Boolean = nextItem() == null

    fun isBusy(): Boolean = (mode and 0x700) == 256

    fun isCoverPage(): Boolean = currentView?.getCurrentPageItem()?.style == PageItem.PageStyle.COVER

    fun getCurrentPageShield(): Boolean = currentView?.getShield() ?: false

    fun getCurrentBookmarkPosition(): Set<Int> = currentView?.getCurrentBookmarkPosition() ?: emptySet()

    /** The text offset in the chapter where the current page starts. */
    fun getCurrentPosition(): Int = currentView?.getCurrentPageItem()?.page?.start ?: 0

    /** The current page's text. */
    fun getChapterPageWords(): String =
        currentView?.getCurrentPageItem()?.page?.lines?.joinToString("") { line ->
            line.segments.joinToString("") { it.text }
        } ?: ""

    fun showCurrentChapter(chapterItem: ResultProvider, position: Int) {
        mCurrentChapterItem = chapterItem
        mPreChapterItem = null
        mNextChapterItem = null
        pageIndex = indexOfPosition(chapterItem, position)
        showPage(false)
    }

    fun showNextChapter(chapterItem: ResultProvider, keepPosition: Boolean) {
        mNextChapterItem = chapterItem
        placeViews()
    }

    fun showPreviousChapter(chapterItem: ResultProvider, keepPosition: Boolean) {
        mPreChapterItem = chapterItem
        placeViews()
    }

    /** Shows the page of the current chapter that holds the text offset [position]. */
    fun scrollToPosition(position: Int) {
        val chapter = mCurrentChapterItem ?: return
        pageIndex = indexOfPosition(chapter, position)
        showPage(false)
    }

    fun nextPage() = turnToNextPage()

    fun previousPage() = turnToPreviousPage()

    fun turnToNextPage() {
        if (locked) return
        val chapter = mCurrentChapterItem ?: return
        if (pageIndex + 1 < chapter.count) {
            pageIndex++
        } else {
            val next = mNextChapterItem ?: return
            mPreChapterItem = chapter
            mCurrentChapterItem = next
            mNextChapterItem = null
            pageIndex = 0
            showPage(true)
            // The chapter after the new one is asked for.
            stateListener?.onChapterNavigate(1)
            return
        }
        showPage(true)
    }

    /**
     * Past the last page of the book's last chapter the end page opens (EndActivity, by the book's
     * id); while the chapter after is only still loading, nothing happens.
     */
    fun openEndPage() {
        val fragment = (stateListener as? ReaderEventListener)?.fragment ?: return
        if (fragment.isLoading || fragment.readerViewModel.currentChapter().nextChapterId != null) return
        context.startActivity(
            android.content.Intent(context, com.alvozo.app.ui.reader.end.EndActivity::class.java)
                .putExtra("book_id", fragment.getBookId())
        )
    }

    fun turnToPreviousPage() {
        if (locked) return
        val chapter = mCurrentChapterItem ?: return
        if (pageIndex > 0) {
            pageIndex--
        } else {
            val previous = mPreChapterItem ?: return
            mNextChapterItem = chapter
            mCurrentChapterItem = previous
            mPreChapterItem = null
            pageIndex = (previous.count - 1).coerceAtLeast(0)
            showPage(true)
            stateListener?.onChapterNavigate(-1)
            return
        }
        showPage(true)
    }

    /**
     * Shows the current chapter's pages afresh, laid out again when [force]d (new size or text
     * settings; the pages, with the ad pages put in among them, stay as they are otherwise); the
     * page on screen stays the one selected, so no selection is told again (the selection's own
     * ad refresh calls this).
     */
    fun render(force: Boolean) {
        val chapter = mCurrentChapterItem ?: return
        if (force) {
            val position = getCurrentPosition()
            chapter.addObserver(mLayout)
            pageIndex = indexOfPosition(chapter, position)
        }
        placeViews()
    }

    /** A new theme only repaints the pages; new text or layout settings lay the chapter out again. */
    override fun onOptionChanged(themeChanged: Boolean, textChanged: Boolean, layoutChanged: Boolean) {
        if (textChanged || layoutChanged) render(true) else if (themeChanged) refreshStatus(false, false, false)
    }

    /** The page listener, under the name the fragment reads it by. */
    val layoutListener: ReaderLayoutListener?
        get() = eventListener

    /** Releases the page views beyond the [config]'s kept count, as the fragment's view is destroyed. */
    fun releasePages(config: app.billing.PageCacheConfig) {
        for (index in config.keep until childCount) (getChildAt(index) as? PageView)?.release()
    }

    fun refresh(force: Boolean) {
        if (force) render(true) else placeViews()
    }

    fun refreshStatus(battery: Boolean, time: Boolean, progress: Boolean) {
        eachPage { it.invalidate() }
    }

    fun setBattery(level: Int) {
        eachPage { it.setBatteryLevel(level) }
    }

    fun setAdFree(free: Boolean) {
        adFreeFlag = free
        eachPage { it.setAdFree(free) }
    }

    fun setShowChapterEndAd(show: Boolean) {
        showChapterEndAd = show
    }

    fun setAnimatorRender(index: Int) {
        pageAnimator = if (index == 2) VerticalPageAnimator() else PageAnimator()
        placeViews()
    }

    fun setBannerAdHeight(height: Int) {
        bannerAdHeight = height
        resizeLayout()
    }

    fun setInLibrary(inLibrary: Boolean) {
        (mCurrentChapterItem as? CoverPageProvider)?.inLibrary = inLibrary
        (mPreChapterItem as? CoverPageProvider)?.inLibrary = inLibrary
        refresh(false)
    }

    fun setBookmarkDrawable(drawable: BookmarkDrawable?) {
        bookmarkDrawable = drawable
        eachPage { it.setMBookmarkDrawable(if (it.getCurrentPageItem().isBookmarked) drawable else null) }
    }

    fun setSelectedParagraphDrawable(drawable: SelectedParagraphDrawable?) {
        selectedParagraphDrawable = drawable
        eachPage { it.setMSelectedParagraphDrawable(drawable) }
    }

    fun setChapterEndGiftAndCommentDrawable(drawable: GiftAndCommentDrawable?) {
        chapterEndDrawable = drawable
        eachPage { it.setMChapterEndGiftAndCommentDrawable(drawable) }
    }

    fun setExtraViewFactory(factory: ExtraViewFactory?) {
        extraViewFactory = factory
        eachPage { it.setExtraViewFactory(factory) }
    }

    fun setParagraphCommentsVisible(visible: Boolean) {
        commentsVisible = visible
        eachPage { it.setShowParagraphComments(visible) }
    }

    fun setCommentsEnabled(enabled: Boolean) = setParagraphCommentsVisible(enabled)

    fun setReaderEventListener(listener: ReaderLayoutListener?) {
        eventListener = listener
        eventListener2 = listener as? ReaderEventListener2
    }

    fun setCallback(callback: ReaderStateListener?) {
        stateListener = callback
    }

    fun setOnMenuAreaClick(listener: ReaderEventListener?) {
        menuAreaListener = listener
    }

    fun setOnChapterEndGiftAndCommentClickListener(listener: ReaderEventListener?) {
        chapterEndListener = listener
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val handled = gestureDetector.onTouchEvent(event)
        // A drag let go without a fling turns the page when it went past half the page, else
        // the page goes back.
        if (event.actionMasked == MotionEvent.ACTION_UP && (mode and 0x700) == 1024) {
            val vertical = pageAnimator is VerticalPageAnimator
            val moved = if (vertical) offsetY.toFloat() / viewHeight else offsetX.toFloat() / viewWidth
            when {
                (mode and 0x70) == 16 && moved > 0.5f -> turnToNextPage()
                (mode and 0x70) == 32 && moved < 0.5f -> turnToPreviousPage()
                else -> setAnimationProgress(1f)
            }
        }
        return handled || super.onTouchEvent(event)
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            offsetX = scroller.currX
            offsetY = scroller.currY
            pageAnimator.animate(getShadowView(), currentView, offsetX, offsetY, viewWidth, viewHeight)
            postInvalidate()
        } else if ((mode and 0x700) == 256) {
            setAnimationProgress(1f)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        hitRect = Rect(w / 4, h / 4, w * 3 / 4, h * 3 / 4)
        resizeLayout()
        // The chapter handed over before this size was known is laid out again at it.
        pendingAction = { render(true) }
        post(ReaderViewRunnable(this, 0))
    }

    private fun resizeLayout() {
        if (!::mLayout.isInitialized) return
        mLayout.pageWidth = viewWidth.toFloat()
        mLayout.pageHeight = (viewHeight - bannerAdHeight).toFloat()
    }

    private fun indexOfPosition(chapter: ResultProvider, position: Int): Int {
        var index = 0
        for (i in 0 until chapter.count) {
            val start = chapter.getAt(i)?.page?.start ?: continue
            if (start in 0..position) index = i
        }
        return index
    }

    private fun currentItem(): PageItem? = mCurrentChapterItem?.getAt(pageIndex) ?: mCurrentChapterItem?.first

    private fun nextItem(): PageItem? {
        val chapter = mCurrentChapterItem ?: return null
        return chapter.getNext(pageIndex) ?: mNextChapterItem?.first
    }

    private fun previousItem(): PageItem? {
        val chapter = mCurrentChapterItem ?: return null
        if (pageIndex > 0) return chapter.getPrevious(pageIndex)
        val previous = mPreChapterItem ?: return null
        return previous.getAt(previous.count - 1) ?: previous.first
    }

    private fun newPageView(item: PageItem): PageView {
        val view = PageView(mLayout, context, item)
        view.setAdFree(adFreeFlag)
        view.setShowChapterEndAd(showChapterEndAd)
        view.setShowParagraphComments(commentsVisible)
        // The page's size, which it measures itself to, as the reader measured it.
        view.setMViewWidth(viewWidth)
        view.setMViewHeight(viewHeight)
        view.setExtraViewFactory(extraViewFactory)
        view.setMBookmarkDrawable(if (item.isBookmarked) bookmarkDrawable else null)
        view.setMSelectedParagraphDrawable(selectedParagraphDrawable)
        view.setMChapterEndGiftAndCommentDrawable(chapterEndDrawable)
        view.setMNormalCommentBgDrawable(commentBgNormal)
        view.setMAuthorCommentBgDrawable(commentBgAuthor)
        view.setMPostCommentBgDrawable(postCommentBg)
        return view
    }

    /** Puts the next page's view beneath, the current one over it and the previous one aside. */
    private fun placeViews() {
        removeAllViews()
        pageViews.clear()
        previousPages.clear()
        currentView = null
        if (!::mLayout.isInitialized) return
        val item = currentItem() ?: return
        nextItem()?.let { next ->
            val view = newPageView(next)
            previousPages.add(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        val current = newPageView(item)
        current.setShield(shield)
        currentView = current
        addView(current, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The page's own view (cover, unlock, login, error) is put over it before it is shown.
        current.prepareExtraView()
        previousItem()?.let { previous ->
            val view = newPageView(previous)
            pageViews.add(view)
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
            // The previous page waits a page's width (or height) away, where a back drag
            // pulls it in from.
            pageAnimator.animate(current, view, viewWidth, viewHeight, viewWidth, viewHeight)
        }
    }

    private fun showPage(manual: Boolean) {
        placeViews()
        val item = currentView?.getCurrentPageItem() ?: return
        // The selection reads the chapter of the page shown (its current chapter follows it).
        (eventListener as? ReaderEventListener)?.fragment?.readerViewModel?.pageStates?.shownChapterId = item.chapterId
        eventListener?.onPageSelected(pageIndex, item.isAdPage)
        eventListener?.onPageChange(pageIndex, mCurrentChapterItem?.count ?: 0, item.chapterId, item.style, manual)
    }

    private inline fun eachPage(action: (PageView) -> Unit) {
        currentView?.let(action)
        pageViews.forEach(action)
        previousPages.forEach(action)
    }
}
