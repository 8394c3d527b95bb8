/*
 * Draws one reader page as a FrameLayout and hosts an optional child view for pages that need more
 * than painted text. A PageRenderer supplies settings, paints and page geometry. onDraw paints the
 * theme background, bookmark, header title, progress, clock and battery, then the text page with
 * its paragraph comment icons, selection frame and chapter-end comment block. Last, it asks the
 * ExtraViewFactory how tall an extra view should be and builds one through inflateExtraView when
 * that height is non-zero. Most setters repaint only on an actual change and only once both view
 * sizes are positive, and onMeasure forces the size given by setMViewWidth and setMViewHeight. Hit
 * rects filled while drawing, such as comment icons and the chapter comment block, are what the
 * tap handlers at the end test, so they stay empty until the page has been drawn.
 */
package app.framework.common.ui.reader_group

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.os.CountDownTimer
import android.text.TextPaint
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible

import app.framework.common.ui.reader_group.extra.ExtraView

import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.readergroup.app.model.PageItem.PageStyle

import group.deny.app.widgets.StatusLayout
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.manager.AdDispatcher
import group.mix.ad.view.native_.MixNativeAdView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

import org.spongycastle.i18n.a

import app.ads.model.BannerAdItem
import app.ads.model.NativeCachedAd
import ad.tracking.AdEventTracker
import app.model.Book
import app.ui.binding.AdDialogBinding
import app.ui.binding.ErrorBinding
import app.ui.binding.BookDetailHeaderBinding
import app.ui.binding.ReaderItemChapterBannerAdLayoutBinding
import app.ui.binding.ReaderAdBinding
import app.ui.binding.RootOnlyBinding
import app.ui.binding.ReaderLoginLayoutBinding
import app.ui.binding.UnlockPageBinding
import extradata.BookDetailHeaderDataHolder
import app.billing.ReaderUnlockData
import app.billing.UnlockPriceState
import pagedrawable.BatteryDrawable
import pagedrawable.BookmarkDrawable
import pagedrawable.ChapterEndAdDrawable
import pagedrawable.ChapterEndCommentListDrawable
import pagedrawable.CommentBgDrawable
import extra.ChapterEndExtra
import pagedrawable.GiftAndCommentDrawable
import pagedrawable.SelectedParagraphDrawable
import pagedrawable.ShieldDrawable
import pagedrawable.StarReadDrawable
import pageflip.PaintRender
import pageflip.RenderPainter
import com.readergroup.app.model.PageItem
import render.layout.PageRenderer
import pagemodel.TextLine
import pagemodel.TextPage
import readerdrawable.BookmarkIconDrawable
import readerdrawable.CommentCountDrawable
import readerextra.ExtraViewFactory
import reader.ads.ReaderAdBinder

/**
 * 页面视图。
 * 负责渲染一页阅读内容，包含内容区域、底部区域以及可选覆盖层。
 *
 * @property mViewWidth 画布宽度
 * @property mViewHeight 画布高度
 */
@SuppressLint("ViewConstructor")
class PageView(
    private val mLayout: PageRenderer,
    context: Context,
    currentPageItem: PageItem
) : FrameLayout(context) {

    /**
     * Created on first use; setBatteryLevel updates it, and onDraw places it to the right of the
     * clock on content pages.
     */
    private val mBatteryDrawable: BatteryDrawable by lazy {
        BatteryDrawable(context)
    }

    /**
     * Covers the text area on content pages while shield is on; onDraw then returns before any
     * text, overlay, extra view or shadow is drawn.
     */
    private val mShieldDrawable: ShieldDrawable by lazy {
        ShieldDrawable()
    }

    /**
     * 翻页时页面右侧的阴影
     */
    private val mShadowDrawable: GradientDrawable by lazy {
        // The lazy delegate matters here: shadowColors is declared below this property, and an
        // eager initializer would read it before it is assigned, whereas lazy reads it on first
        // draw, after construction has finished.
        GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, shadowColors).apply {
            shape = GradientDrawable.RECTANGLE
        }
    }
    /**
     * The alpha falls from the darkest value at the page edge to fully transparent, matching the
     * LEFT_RIGHT orientation of the gradient.
     */
    private val shadowColors = intArrayOf(0x4A000000, 0x19000000, 0x00000000)

    /**
     * onDraw paints the edge shadow only while this is a PaintRender; setRender can swap in
     * another painter, which stops the shadow on the next draw.
     */
    private var render: RenderPainter = PaintRender()

    private val cynoViaNameColor: Int by lazy {
        Color.parseColor("#FF999999")
    }

    /**
     * Used only for the name line of the book-end page; its size and colour are overwritten on
     * every such draw from settings and theme, so the 16sp here is only a starting value.
     */
    private val mCynoViaNamePaint: TextPaint by lazy {
        TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            isLinearText = false
            isAntiAlias = true
            isDither = true
            isSubpixelText = true
            // The scaled size is truncated to a whole pixel count before it is stored back as a
            // float.
            textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                16f,
                Resources.getSystem().displayMetrics
            ).toInt().toFloat()
            // A negative skew slants the glyphs to the right, and FILL_AND_STROKE with a 1px
            // stroke thickens them.
            textSkewX = -0.25f
            color = cynoViaNameColor
            style = Paint.Style.FILL_AND_STROKE
            strokeWidth = 1.0f
        }
    }

    private val endLineColor: Int by lazy {
        Color.parseColor("#FFE0E0E0")
    }

    /**
     * Draws the divider on the book-end page; its colour switches to the theme divider colour at
     * night.
     */
    private val mEndLinePaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = endLineColor
        }
    }

    /**
     * Evaluated once, so width or padding changes after the first read are not reflected; used as
     * the right edge of selection frames and hit rects for lines that do not end a paragraph.
     */
    private val mTextWidth: Float by lazy {
        mLayout.width - mLayout.settings.paddingLeft() - mLayout.settings.paddingRight()
    }

    /**
     * Also cached on first use; compareLineTo, selectParagraphAt, the comment icon placement and
     * the selection frame all assume every text line is this tall.
     */
    private val mLineHeight: Float by lazy {
        mLayout.paints.lineHeight()
    }

    /**
     * Cleared on each draw and refilled with the page position only when the bookmark icon is
     * drawn, so it holds at most one entry and is empty on pages without a drawn bookmark.
     */
    private val currentBookmarkPositions = mutableSetOf<Int>()

    /**
     * The JvmName overrides keep the generated accessors from clashing on the JVM with the
     * explicit getShowParagraphComments and setShowParagraphComments methods below; the same holds
     * for selectedParagraph, clickedCommentParagraphIndex and currentPageItem.
     */
    @get:JvmName("showParagraphCommentsValue") @set:JvmName("showParagraphCommentsValue") var showParagraphComments = false

    /**
     * Keyed by zero-based paragraph index; cleared at the start of each content draw and filled as
     * the icons are drawn.
     */
    private val commentRects = mutableMapOf<Int, Rect>()

    /** The paragraph comment icons' rects by paragraph, as the gesture listener hit-tests them. */
    val commentIconRects: Map<Int, Rect>
        get() = commentRects
    /**
     * Filled by setChapterProofread, with the string keys of its input parsed as integers.
     */
    private val chapterProofreads = mutableMapOf<Int, Int>()

    /**
     * Zero-based paragraph index; -1 means nothing is selected. getSelectedParagraph reports it
     * one-based, so no selection reads as 0.
     */
    @get:JvmName("selectedParagraphValue") @set:JvmName("selectedParagraphValue") var selectedParagraph = -1
    /**
     * Checked in onDraw together with endPage and chapterEndOffset before a chapter-end ad view is
     * chosen.
     */
    private var showChapterEndAd = false
    private var extraViewFactory: ExtraViewFactory? = null
    private var extraView: ExtraView? = null
    /**
     * Remembered here so an extra view inflated later receives the same dispatch flag as one
     * already attached.
     */
    private var extraViewDispatch: Boolean = false
    /**
     * Written while drawing the end page, from the page's remaining height; it decides whether
     * there is room for a chapter-end ad.
     */
    private var chapterEndOffset = 0
    /**
     * While true, content pages draw only the shield drawable over the text area.
     */
    private var shield = false
    private var preEndPage = false
    /**
     * True on the last content page of the chapter, or on the page before it when the chapter
     * carries an extra end page; see init.
     */
    private var endPage = false
    /**
     * Zero-based like selectedParagraph; getClickedCommentParagraphIndex adds one, and
     * getTextOfParagraph collects the lines of this paragraph.
     */
    @get:JvmName("clickedCommentParagraphIndexValue") @set:JvmName("clickedCommentParagraphIndexValue") var clickedCommentParagraphIndex = -1

    private var mNormalCommentBgDrawable: CommentBgDrawable? = null
    private var mAuthorCommentBgDrawable: CommentBgDrawable? = null
    private var mPostCommentBgDrawable: CommentBgDrawable? = null
    private var mChapterEndGiftAndCommentDrawable: GiftAndCommentDrawable? = null
    private var mSelectedParagraphDrawable: SelectedParagraphDrawable? = null
    private var mBookmarkDrawable: BookmarkDrawable? = null
    /**
     * Reused rects filled by getTextBounds during drawing, so onDraw allocates no bounds objects
     * for the clock and progress text.
     */
    private val timeBounds = Rect()
    private val infoBounds = Rect()

    private var mCommentBgDrawable: CommentBgDrawable? = null

    private var adFree = false
    /**
     * Both stay 0 until setMViewWidth and setMViewHeight are called; the invalidate guards in this
     * class wait for both to be positive, and onMeasure measures to exactly these values.
     */
    private var mViewWidth = 0
    private var mViewHeight = 0
    @get:JvmName("currentPageItemValue") @set:JvmName("currentPageItemValue") var currentPageItem = currentPageItem

    /**
     * 检查模式
     */
    private var checkMode = false

    /**
     * preEndPage marks the second-to-last page of a content chapter. endPage marks the last page
     * when the chapter has no extra end page; with one, the extra page comes last, so the end
     * section moves to preEndPage. Example: pageCount 10 gives preEndPage at index 8, and endPage
     * at index 9 without an extra end page or at index 8 with one.
     */
    init {
        // FrameLayout skips onDraw by default; clearing this flag makes the page paint itself.
        setWillNotDraw(false)
        // The tag joins chapter id and page index with a literal " + " between them, so chapter 12
        // page 3 gives "12 + 3"; updatePageItem rewrites it in the same format.
        tag = "${currentPageItem.chapterId} + ${currentPageItem.index}"
        val startPosition = currentPageItem.index
        preEndPage = when {
            currentPageItem.style == PageStyle.CONTENT && startPosition == currentPageItem.pageCount - 2 -> true
            else -> false
        }
        endPage = if (!currentPageItem.hasExtraEndPage) {
            (currentPageItem.style == PageStyle.CONTENT && startPosition == currentPageItem.pageCount - 1)
        } else {
            preEndPage
        }
    }

    /**
     * 判断行与纵坐标的位置关系：0 表示坐标落在该行内，1 表示行在坐标下方，-1 表示行在坐标上方。
     */
    fun compareLineTo(y: Float, line: TextLine): Int {
        // A line covers [top, top + mLineHeight] with both ends inclusive. Example: top 100 and
        // line height 40 give 0 for y 120 or 140, 1 for y 90 and -1 for y 141.
        val top = line.top
        if (top <= y && top + mLineHeight >= y) {
            return 0
        }
        if (line.top > y) {
            return 1
        }
        return -1
    }

    /**
     * TextLine start offsets index into this string; blank content is replaced by a fixed message.
     */
    private fun getTextContent(): String {
        val content = currentPageItem.content
        return if (content.isBlank()) {
            "Content is empty, please report the error to us."
        } else {
            content
        }
    }

    fun inflateExtraView() {
        // A fresh ExtraView is built and stored on every call, even when no factory is set and the
        // method returns before adding any content to it.
        val extraView = ExtraView(context)
        extraView.fromPageView = true
        this.extraView = extraView
        if (extraView.dispatch != extraViewDispatch) {
            extraView.dispatch = extraViewDispatch
        }
        // An ad page always gets the native ad layout, an end page with enough chapterEndOffset
        // gets the chapter-end ad, and any other page keeps its own style.
        val type = when {
            currentPageItem.isAdPage -> PageStyle.NATIVE_AD
            endPage && chapterEndOffset >= a.n(350) -> PageStyle.CHAPTER_END_NATIVE_AD
            else -> currentPageItem.style
        }
        val extraData = extraViewFactory ?: return
        val itemData = currentPageItem.extraData
        // The factory must also be a PageStyleHeightProvider, or this cast throws
        // ClassCastException; its fragment supplies the context, the page layout and every click
        // callback wired below.
        val fragment = (extraData as PageStyleHeightProvider).fragment
        // The branches share one pattern: inflate a binding without attaching it, add its root to
        // the extra view, then set onRecycle to remove that root and onReDraw to reapply the
        // theme-dependent state.
        when (type) {
            PageStyle.COVER -> {
                val context = fragment.requireContext()
                val pageLayout = fragment.getPageLayout()
                val flItemClick: (String) -> Unit = { fragment.onTagClick(it) }
                val authorClick: (Book) -> Unit = { fragment.onAuthorClick(it) }
                val reviewsClick: () -> Unit = { fragment.onReviewsClick() }
                val viewAllClick: (Book) -> Unit = { fragment.onViewAllClick(it) }
                val addLibraryClick: () -> Unit = { fragment.onAddLibraryClick() }
                val reportClick: () -> Unit = { fragment.onReportClick() }

                val binding = BookDetailHeaderBinding.inflate(LayoutInflater.from(context), extraView, false)
                // Captured by the click lambdas and onReDraw; it stays null when the item data is
                // not a book header holder, so those actions then do nothing.
                var book: Book? = null
                if (itemData is BookDetailHeaderDataHolder) {
                    // A header holder without a book returns before anything is added to the extra
                    // view.
                    val headerBook = itemData.book ?: return
                    book = headerBook
                    ReaderAdBinder.bindCoverPage(
                        context,
                        pageLayout,
                        binding,
                        headerBook,
                        flItemClick
                    )
                    val ivCover = binding.bookCoverImage
                    val tvDesc = binding.descText
                    val tvReviews = binding.reviewsText
                    val tvAuthor = binding.authorText
                    val imgPath: String = headerBook.cover?.vert ?: ""
                    // Glide shows the placeholder while loading and the default cover when loading
                    // fails.
                    Glide.with(ivCover).asDrawable().load(imgPath)
                        .error(R.drawable.reader_default_cover)
                        .placeholder(R.drawable.place_holder_cover)
                        .into(binding.bookCoverImage)
                    binding.bookTitleText.text = headerBook.name
                    tvAuthor.text = headerBook.author
                    tvAuthor.visibility = if (!headerBook.author.isBlank()) View.VISIBLE else View.GONE
                    binding.dividerLine.visibility = if (!headerBook.author.isBlank()) View.VISIBLE else View.GONE
                    // A score of zero or below shows the no-score text instead of the number.
                    binding.scoreText.text = if (headerBook.score > 0.0f) headerBook.score.toString() else context.getString(
                        R.string.reader_page_home_no_score
                    )
                    // readCount is a string, so only the exact text "0" switches to the no-read
                    // message.
                    binding.readNumText.text =
                        if (headerBook.readCount != "0") headerBook.readCount else
                            context.getString(R.string.reader_page_home_no_read)
                    binding.chapterNumText.text = headerBook.chapterCount.toString()
                    // Status 2 selects the finished label; every other status shows the publishing
                    // label.
                    binding.serialStatusText.text = context.getString(
                        if (headerBook.status == 2) R.string.book_finished_briefness
                        else R.string.book_publishing_briefness
                    )
                    tvReviews.text = context.getString(
                        R.string.reader_page_home_reviews,
                        ReaderAdBinder.formatCount(itemData.reviewCount ?: 0)
                    )
                    val summary = if (headerBook.intro.isNotEmpty()) headerBook.intro
                    else context.getString(R.string.detail_no_intro)
                    tvDesc.text = summary
                    // 简介被截断时才显示“查看全部”
                    tvDesc.doOnPreDraw {
                        // The text layout exists only after measuring, which is why this runs in a
                        // pre-draw callback; a null layout hides the icon, and otherwise the icon
                        // shows when the last line has ellipsized characters.
                        val descLayout = tvDesc.layout
                        binding.descViewAllIcon.isVisible = descLayout != null &&
                                descLayout.getEllipsisCount(descLayout.lineCount - 1) > 0
                    }
                    binding.reportTipsText.text =
                        context.getString(R.string.reader_page_report_email_code, "info@reader.example")
                    tvAuthor.setOnClickListener { book?.let(authorClick) }
                    tvReviews.setOnClickListener { reviewsClick() }
                    binding.descViewAllIcon.setOnClickListener { book?.let(viewAllClick) }
                    binding.reportButton.setOnClickListener { reportClick() }
                }

                extraView.addView(binding.root)
                // Recycling only detaches the inflated root; the ExtraView object itself remains
                // in the extraView field.
                extraView.onRecycle = { extraView.removeView(binding.root) }
                extraView.onReDraw = {
                    book?.let { coverBook ->
                        ReaderAdBinder.bindCoverPage(context, pageLayout, binding, coverBook, flItemClick)
                    }
                }
                // Refreshing rewrites only the review count, read from the same item data object
                // captured at inflation, so a new count must be set on that holder before the
                // refresh.
                extraView.refreshExtraData = { _ ->
                    if (itemData is BookDetailHeaderDataHolder) {
                        binding.reviewsText.text = context.getString(
                            R.string.reader_page_home_reviews,
                            ReaderAdBinder.formatCount(itemData.reviewCount ?: 0)
                        )
                    }
                }
            }

            PageStyle.NATIVE_AD -> {
                // A cached native ad is preferred; the fallback fetches from the pool only when
                // its placement is available and accepts the result only if it is a BannerAdItem.
                val adData = AdDispatcher.getCachedAd("chapter_ads_native") ?: run {
                    // 没有缓存的 Native 广告时，从基础配置取 merc 广告
                    val adPool = AdDispatcher.getAdPool()
                    val mercAd = if (!adPool.isPlacementAvailable("chapter_ads_merc")) {
                        null
                    } else {
                        adPool.fetch("chapter_ads_merc")
                    }
                    if (mercAd != null && mercAd is BannerAdItem) {
                        // One tracking event is sent per fallback attempt, with one status code
                        // when a banner is found and another when nothing usable is found.
                        AdEventTracker.track(8, "chapter_ads_native", "200")
                        mercAd
                    } else {
                        AdEventTracker.track(8, "chapter_ads_native", "402")
                        null
                    }
                }
                // Tells the fragment whether this page ended up without any ad.
                fragment.nativeAdMissing = adData == null
                // Native and banner ads get different layouts; any other ad type leaves the extra
                // view empty.
                if (adData != null && adData is NativeCachedAd) {
                    fragment.getReaderViewModel()
                    val context = fragment.requireContext()
                    val pageLayout = fragment.getPageLayout()
                    val adFreeClick: () -> Unit = { fragment.onAdFreeClick() }
                    val countDownFinish: () -> Unit = { fragment.onCountDownFinish() }
                    fragment.getAdDelegate()
                    // The rewarded ad-free flag is read once at inflation and reused by every
                    // later rebind through onReDraw.
                    val rewardedAdFree = AdDelegateFragment.getBoolean("reader_rewarded_adsfree", false)
                    val watchAdClick: () -> Unit = { fragment.onWatchAdClick() }
                    val binding = ReaderAdBinding.inflate(
                        LayoutInflater.from(context), extraView, false
                    )
                    val freeAdView = MixNativeAdView(context)
                    val nativeAdContainer = binding.adContainer
                    freeAdView.bindAd(nativeAdContainer, adData, pageLayout.settings.theme.isNight(), false)
                    extraView.onShowResume = {}
                    // At most one timer lives per extra view: refreshExtraData cancels the
                    // previous one before starting another, and onRecycle cancels it when the page
                    // is recycled.
                    var countDownTimer: CountDownTimer? = null
                    extraView.addView(binding.root)
                    ReaderAdBinder.bindNativeAdPage(
                        adData,
                        binding,
                        pageLayout,
                        adFreeClick,
                        rewardedAdFree,
                        watchAdClick
                    )

                    extraView.onRecycle = {
                        countDownTimer?.cancel()
                        countDownTimer = null
                        extraView.removeView(binding.root)
                    }
                    extraView.onReDraw = {
                        ReaderAdBinder.bindNativeAdPage(
                            adData, binding, pageLayout, adFreeClick, rewardedAdFree, watchAdClick
                        )
                    }
                    // The data is the countdown length in milliseconds, as passed by
                    // startCountDown; a non-Long value gives a zero-length timer. Ticks arrive
                    // every second but do nothing; only onFinish calls back into the fragment.
                    extraView.refreshExtraData = { data ->
                        countDownTimer?.cancel()
                        countDownTimer = object : CountDownTimer((data as? Long) ?: 0L, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {}

                            override fun onFinish() {
                                countDownFinish()
                            }
                        }.start()
                    }
                } else if (adData != null && adData is BannerAdItem) {
                    val context = fragment.requireContext()
                    val pageLayout = fragment.getPageLayout()
                    val adFreeClick: () -> Unit = { fragment.onAdFreeClick() }
                    val countDownFinish: () -> Unit = { fragment.onCountDownFinish() }
                    fragment.getAdDelegate()
                    val rewardedAdFree = AdDelegateFragment.getBoolean("reader_rewarded_adsfree", false)
                    val watchAdClick: () -> Unit = { fragment.onWatchAdClick() }
                    // Same flow as the native branch, with the banner layout, whose container's
                    // selected state follows the night theme.
                    val binding = ReaderItemChapterBannerAdLayoutBinding.inflate(
                        LayoutInflater.from(context), extraView, false
                    )
                    binding.adContainer.isSelected = pageLayout.settings.theme.isNight()
                    if (adData is BannerAdItem) {
                        ReaderAdBinder.bindBannerAdPage(
                            adData,
                            binding,
                            pageLayout,
                            adFreeClick,
                            rewardedAdFree,
                            watchAdClick
                        )
                    }

                    var countDownTimer: CountDownTimer? = null
                    extraView.addView(binding.root)
                    extraView.onRecycle = {
                        countDownTimer?.cancel()
                        countDownTimer = null
                        extraView.removeView(binding.root)
                    }
                    extraView.onReDraw = {
                        ReaderAdBinder.bindBannerAdPage(
                            adData, binding, pageLayout, adFreeClick, rewardedAdFree, watchAdClick
                        )
                    }
                    extraView.refreshExtraData = { data ->
                        countDownTimer?.cancel()
                        countDownTimer = object : CountDownTimer((data as? Long) ?: 0L, 1000L) {
                            override fun onTick(millisUntilFinished: Long) {}

                            override fun onFinish() {
                                countDownFinish()
                            }
                        }.start()
                    }
                }
            }

            PageStyle.CHAPTER_END_NATIVE_AD -> {
                // Only a cached native ad with a loaded nativeAd fills this page; otherwise no
                // view is added and the page shows nothing extra.
                val adData = AdDispatcher.getCachedAd("chapter_end_native")
                if (adData != null && adData is NativeCachedAd && adData.nativeAd != null) {
                    val context = fragment.requireContext()
                    val pageLayout = fragment.getPageLayout()
                    val adFreeClick: () -> Unit = { fragment.onAdFreeClick() }
                    if (adData is NativeCachedAd) {
                        val binding = AdDialogBinding.inflate(
                            LayoutInflater.from(context), extraView, false
                        )
                        // The close button routes to the fragment's ad-free handler rather than
                        // hiding the ad view itself.
                        binding.adClose.setOnClickListener { adFreeClick() }
                        extraView.onShowResume = {}
                        val freeAdView = MixNativeAdView(context)
                        val nativeAdContainer = binding.adContainer
                        freeAdView.bindAd(nativeAdContainer, adData, pageLayout.settings.theme.isNight(), true)
                        extraView.addView(binding.root)
                        extraView.onRecycle = { extraView.removeView(binding.root) }
                        // Redraw only flips the selected state with the theme, and
                        // refreshExtraData just requests a new layout, ignoring its argument.
                        extraView.onReDraw = { freeAdView.isSelected = pageLayout.settings.theme.isNight() }
                        extraView.refreshExtraData = { _ -> freeAdView.requestLayout() }
                    }
                }
            }

            // Loading and error pages host a plain inflated layout with an empty onReDraw and no
            // refresh handler.
            PageStyle.LOADING -> {
                val context = fragment.requireContext()
                val binding =
                    RootOnlyBinding.inflate(LayoutInflater.from(context), extraView, false)
                extraView.addView(binding.root)
                extraView.onRecycle = { extraView.removeView(binding.root) }
                extraView.onReDraw = {}
            }

            PageStyle.ERROR -> {
                val context = fragment.requireContext()
                val errorClick: (Any?) -> Unit = { fragment.onErrorClick(it) }
                val binding =
                    ErrorBinding.inflate(LayoutInflater.from(context), extraView, false)
                // The retry button hands the page's extra data back to the fragment.
                binding.errorButton.setOnClickListener { errorClick(itemData) }
                extraView.addView(binding.root)
                extraView.onRecycle = { extraView.removeView(binding.root) }
                extraView.onReDraw = {}
            }

            PageStyle.LOGIN -> {
                val context = fragment.requireContext()
                val loginClick: () -> Unit = { fragment.onLoginClick() }
                val loginFaceBookClick: () -> Unit = { fragment.onLoginFacebookClick() }
                val pageLayout = fragment.getPageLayout()
                val binding =
                    ReaderLoginLayoutBinding.inflate(LayoutInflater.from(context), extraView, false)
                binding.loginBtn.setOnClickListener { loginClick() }
                binding.facebookBtn.setOnClickListener { loginFaceBookClick() }
                val tvLogin = binding.loginBtn
                // Assigning paintFlags replaces every other paint flag with the underline flag
                // alone, so antialiasing is turned back on through the paint right after.
                tvLogin.paintFlags = Paint.UNDERLINE_TEXT_FLAG
                tvLogin.paint.isAntiAlias = true
                ReaderAdBinder.applyLoginTheme(binding, pageLayout.settings, context)
                extraView.addView(binding.root)
                extraView.onRecycle = { extraView.removeView(binding.root) }
                extraView.onReDraw = { ReaderAdBinder.applyLoginTheme(binding, pageLayout.settings, context) }
            }

            PageStyle.UNLOCK -> {
                val context = fragment.requireContext()
                val pageLayout = fragment.getPageLayout()
                val unlockClick: (UnlockPriceState, Boolean) -> Unit = { price, autoUnlock ->
                    fragment.onUnlockClick(price, autoUnlock)
                }
                val unlockByAd: () -> Unit = { fragment.onUnlockByAd() }
                val binding =
                    UnlockPageBinding.inflate(LayoutInflater.from(context), extraView, false)
                val root = binding.root
                val walletInfo = binding.paymentBalanceHeader
                extraView.addView(root)
                ReaderAdBinder.applyUnlockTheme(context, pageLayout, binding)
                // Balance fields and the unlock buttons are bound only for ReaderUnlockData with a
                // non-null balance; otherwise the layout keeps only its theme.
                if (itemData is ReaderUnlockData) {
                    binding.unlockPageState.switchState(StatusLayout.State.CONTENT, false)
                    itemData.balance?.run {
                        walletInfo.coinValue.text = this.coin.toString()
                        walletInfo.voucherValue.text = this.premium.toString()
                        val chapterCost = this.realPrice.toString()
                        binding.unlockCoins.text = chapterCost
                        // Balance type 4 hides the auto-unlock toggle; any other type shows it.
                        binding.autoUnlock.visibility = if (this.type == 4) View.GONE else View.VISIBLE
                        binding.bulkUnlockButton.setOnClickListener {
                            // The toggle's selected state is read at click time, so the latest
                            // choice is passed to the fragment.
                            unlockClick(this, binding.autoUnlock.isSelected)
                        }
                        binding.watchAdButton.setOnClickListener { unlockByAd() }
                    }
                }
                extraView.onRecycle = { extraView.removeView(binding.root) }
                extraView.onReDraw = { ReaderAdBinder.applyUnlockTheme(context, pageLayout, binding) }
            }

            else -> {}
        }
    }

    /**
     * 外部更新评论背景 Drawable。
     */
    fun updateCommentBackground(drawable: CommentBgDrawable?) {
        // The setter already repaints on a change; the call below repaints even when the drawable
        // is the same, and the extra view is rethemed through onReDraw with the current renderer.
        if (mCommentBgDrawable != drawable) {
            setMCommentBgDrawable(drawable)
        }
        if (mViewWidth > 0 && mViewHeight > 0) {
            invalidate()
        }
        extraView?.onReDraw?.invoke(mLayout)
    }

    fun prepareExtraView() {
        // Only a non-content page without an extra view, whose factory promises a positive height,
        // qualifies; drawing onto a bare Canvas runs onDraw, which inflates and attaches the extra
        // view before the page is first shown.
        val type = currentPageItem.style
        if (type != PageStyle.CONTENT && extraView == null &&
            (extraViewFactory?.getExtraViewHeight(type, mViewHeight) ?: 0.0f) > 0.0f
        ) {
            draw(Canvas())
        }
    }

    fun recycleExtraView() {
        // Clearing the factory first stops later draws from building a new extra view; onRecycle
        // then detaches the bound layout, while the ExtraView stays referenced and attached.
        setExtraViewFactory(null)
        extraView?.onRecycle?.invoke()
    }

    fun getAdFree(): Boolean = adFree

    /**
     * 是否处于检查模式
     */
    fun getCheckMode(): Boolean = checkMode

    /**
     * Converts the zero-based paragraph to the one-based numbering of the comment data, so no
     * clicked paragraph (-1) reads as 0.
     */
    fun getClickedCommentParagraphIndex(): Int = clickedCommentParagraphIndex + 1

    /**
     * 当前页已绘制的书签位置
     */
    fun getCurrentBookmarkPosition(): Set<Int> = currentBookmarkPositions

    fun getCurrentPageItem(): PageItem = currentPageItem

    fun getExtraViewFactory(): ExtraViewFactory? = extraViewFactory

    /** Hands a countdown ([millis] long) to the page's extra view, which times its ad with it. */
    fun startCountDown(millis: Long) {
        // Does nothing when there is no extra view or its page type set no refresh handler.
        extraView?.refreshExtraData?.invoke(millis)
    }

    fun getMAuthorCommentBgDrawable(): CommentBgDrawable? = mAuthorCommentBgDrawable

    fun getMBookmarkDrawable(): BookmarkDrawable? = mBookmarkDrawable

    fun getMChapterEndAdDrawable(): ChapterEndAdDrawable? = null

    fun getMChapterEndCommentListDrawable(): ChapterEndCommentListDrawable? = null

    fun getMChapterEndGiftAndCommentDrawable(): GiftAndCommentDrawable? =
        mChapterEndGiftAndCommentDrawable

    fun getMCommentBgDrawable(): CommentBgDrawable? = mCommentBgDrawable

    fun getMNormalCommentBgDrawable(): CommentBgDrawable? = mNormalCommentBgDrawable

    fun getMPostCommentBgDrawable(): CommentBgDrawable? = mPostCommentBgDrawable

    fun getMSelectedParagraphDrawable(): SelectedParagraphDrawable? = mSelectedParagraphDrawable

    fun getMStarReadDrawable(): StarReadDrawable? = null

    fun getMViewHeight(): Int = mViewHeight

    fun getMViewWidth(): Int = mViewWidth

    fun getPageType(): PageStyle = currentPageItem.style

    fun getParagraphEdited(): Boolean = false

    fun getRender(): RenderPainter = render

    /**
     * One-based, like getClickedCommentParagraphIndex.
     */
    fun getSelectedParagraph(): Int = selectedParagraph + 1

    /**
     * 获取选中段落的文本
     */
    fun getSelectionText(): String {
        // An empty string comes back while nothing is selected. Otherwise the page must be a
        // TextPage or the cast throws, and each line of the paragraph adds the content from its
        // start offset over its summed segment lengths, in line order.
        val builder = StringBuilder()
        if (selectedParagraph < 0) {
            return builder.toString()
        }
        for (line in (currentPageItem.page as TextPage).lines) {
            if (line.paragraph == selectedParagraph) {
                builder.append(
                    getTextContent().substring(
                        line.start,
                        line.start + line.segments.sumOf { it.length }
                    )
                )
            }
        }
        return builder.toString()
    }

    fun getShield(): Boolean = shield

    fun getShowChapterEndAd(): Boolean = showChapterEndAd

    fun getShowParagraphComments(): Boolean = showParagraphComments

    /**
     * 点击评论的段落原文
     */
    fun getTextOfParagraph(): String {
        // There is no guard for -1 here; with no clicked paragraph no line matches, so the result
        // is empty.
        val builder = StringBuilder()
        for (line in (currentPageItem.page as TextPage).lines) {
            if (line.paragraph == clickedCommentParagraphIndex) {
                builder.append(
                    getTextContent().substring(
                        line.start,
                        line.start + line.segments.sumOf { it.length }
                    )
                )
            }
        }
        return builder.toString()
    }

    /** Draws the page again (its content or comments changed). */
    fun redraw() = redrawIfSized()

    /** Lets go of what the page holds beyond its text (its extra view), as the reader view is torn down. */
    fun release() = recycleExtraView()

    /**
     * Invalidation of an unsized page is skipped, as onMeasure would give it zero size.
     */
    fun redrawIfSized() {
        if (mViewWidth > 0 && mViewHeight > 0) invalidate()
    }

    /**
     * 命中段落：二分查找坐标所在的行。
     */
    fun selectParagraphAt(x: Float, y: Float): Boolean {
        val page = currentPageItem.page
        var result: TextLine? = null
        if (page is TextPage) {
            val lines = page.lines
            if (lines.isNotEmpty()) {
                var high = lines.size
                var low = 0
                while (high - low > 1) {
                    val mid = (high + low) / 2
                    if (lines[mid].top > y) {
                        high = mid
                        continue
                    }
                    low = mid
                }
                val line = lines[low]
                // The hit rect spans the full text width, except on a paragraph's last line, where
                // it ends at the line's own width.
                if (RectF(
                        0.0f,
                        line.top,
                        if (line.isParagraphEnd) 0 + line.width else mTextWidth,
                        mLineHeight + line.top
                    ).contains(x, y)
                ) {
                    result = line
                }
            }
        }
        // A miss leaves any earlier selection in place, so the return value says whether a
        // paragraph is selected, not whether this tap hit one.
        if (result != null) {
            selectedParagraph = result.paragraph
        }
        return selectedParagraph >= 0
    }

    /**
     * 电量设置。
     */
    fun setBatteryLevel(level: Int) {
        mBatteryDrawable.also { d ->
            d.batteryLevel = max(max(0, level), min(100, level))
            d.invalidateSelf()
        }
    }

    /**
     * 检查模式开关。
     */
    fun setCheckMode(enabled: Boolean) {
        // Repaints only on an actual change and once sized; in check mode the selection frame is
        // drawn taller.
        if (this.checkMode != enabled) {
            this.checkMode = enabled
            if (this.mViewWidth > 0 && this.mViewHeight > 0) this.invalidate()
        }
    }

    /**
     * 更新当前页面数据。
     */
    fun updatePageItem(pageItem: PageItem) {
        // The extra view is always recycled and detached, even for the same item, so the next draw
        // builds a fresh one from the new data.
        val currentPosition = pageItem.index

        extraView?.apply {
            this.onRecycle?.invoke()
            this@PageView.removeView(this)
            this@PageView.extraView = null
        }

        // The page is replaced when the items differ or when only their extra data differs.
        // endPage is recomputed, but preEndPage keeps its value from construction or
        // setPreEndPage.
        if (this.currentPageItem != pageItem || this.currentPageItem.extraData != pageItem.extraData) {
            this.currentPageItem = pageItem
            this.endPage = if (!pageItem.hasExtraEndPage) {
                (pageItem.style == PageStyle.CONTENT && currentPosition == pageItem.pageCount - 1)
            } else {
                preEndPage
            }
            this.tag = "${pageItem.chapterId} + $currentPosition"
            if (this.mViewWidth > 0 && this.mViewHeight > 0) this.invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val settings = mLayout.settings
        val paints = mLayout.paints
        // 绘制背景
        val background = settings.theme.background(context, false)
        // Painted over the whole view first, so every page style starts from the theme background.
        background.setBounds(0, 0, mViewWidth, mViewHeight)
        background.draw(canvas)
        val bookmarkPositions = currentBookmarkPositions
        // Cleared on each draw so the set reflects only this draw's bookmark.
        bookmarkPositions.clear()
        val page = currentPageItem.page
        if (page is TextPage) {
            /**
             * 绘制书签
             */
            if (currentPageItem.style == PageStyle.CONTENT && currentPageItem.isBookmarked) {
                val bookmark = mBookmarkDrawable
                if (bookmark != null) {
                    // The bookmark drawable must be a BookmarkIconDrawable or this cast throws; it
                    // is placed against the right edge at its icon's intrinsic size, and the page
                    // position is recorded.
                    val icon = (bookmark as BookmarkIconDrawable).icon
                    val width = icon?.intrinsicWidth ?: a.n(0)
                    val height = icon?.intrinsicHeight ?: a.n(0)
                    val left = mViewWidth - width - a.n(4)
                    val top = a.n(0)
                    bookmark.setBounds(left, top, width + left, height + top)
                    bookmark.draw(canvas)
                    bookmarkPositions.add(page.position)
                }
            }

            // k is the left padding and t the top of the header band; the header title is drawn at
            // (k, t), and the text starts one info-text height plus the top padding below t.
            val k = settings.paddingLeft().toFloat()
            val t = settings.paddingTop() + settings.headerHeight()

            /**
             * 绘制头部章节名称与底部阅读进度
             */
            val item = currentPageItem
            val style = item.style
            // Loading, error, login and ad pages get no header title and no progress text.
            if (style != PageStyle.LOADING && style != PageStyle.ERROR && style != PageStyle.LOGIN &&
                !item.isAdPage
            ) {
                var title = item.chapterTitle
                // The title may take up to 60.3% of the view width; a longer one loses characters
                // from its end until it plus "..." fits. Example: width 1000 allows 603 px, so
                // with "..." measuring 30 px the title is cut below 573 px before the dots are
                // added.
                val maxTitleWidth = mViewWidth * 0.603
                if (paints.infoPaint.measureText(title) > maxTitleWidth) {
                    while (paints.infoPaint.measureText(title) >=
                        maxTitleWidth - paints.infoPaint.measureText("...")
                    ) {
                        title = title.substring(0, title.length - 1)
                    }
                    title = "$title..."
                }
                mLayout.drawInfoText(canvas, title, settings.paddingLeft().toFloat(), t)
                val progress = currentPageItem.progressText
                paints.infoPaint.getTextBounds(progress, 0, progress.length, infoBounds)
                // Right-aligned: the progress text ends a small gap before the right padding,
                // using its measured bounds width.
                val progressLeft =
                    mLayout.width - settings.paddingRight() - a.n(7) - infoBounds.width()
                mLayout.drawInfoText(
                    canvas,
                    currentPageItem.progressText,
                    progressLeft,
                    mLayout.height - settings.paddingBottom() - paints.infoHeight()
                )
            }

            /**
             * 章节底部信息：时间、电池
             * 广告页面不绘制底部信息
             */
            if (currentPageItem.style == PageStyle.CONTENT && !currentPageItem.isAdPage) {
                // The clock is formatted at draw time, so it only advances when something repaints
                // the page.
                val currentTime =
                    SimpleDateFormat(
                        "HH:mm",
                        Locale.getDefault()
                    ).format(
                        Date(System.currentTimeMillis())
                    ) ?: ""
                mLayout.drawInfoText(
                    canvas,
                    currentTime,
                    k,
                    mLayout.height - settings.paddingBottom() - paints.infoHeight()
                )

                val h = paints.infoHeight()
                // The battery is 20dp wide and starts 4dp to the right of the clock text's
                // measured width past the left padding; its vertical padding is half of the info
                // height minus 8dp, so the icon is 8dp tall and centred in the info line.
                val batteryWidth = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 20.0f, Resources.getSystem().displayMetrics
                )
                val cy = mLayout.height - settings.paddingBottom() - paints.infoHeight()
                val batteryPaddingY = (h - TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP, 8.0f, Resources.getSystem().displayMetrics
                )) / 2
                paints.infoPaint.getTextBounds(currentTime, 0, currentTime.length, timeBounds)
                val batteryLeft = timeBounds.right - timeBounds.left + k.toInt() +
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP, 4.0f, Resources.getSystem().displayMetrics
                        ).toInt()

                // 电量图标
                mBatteryDrawable.setBounds(
                    batteryLeft,
                    (cy + batteryPaddingY).toInt(),
                    (batteryLeft + batteryWidth).toInt(),
                    (cy + h - batteryPaddingY).toInt()
                )
                mBatteryDrawable.draw(canvas)
            }

            /**
             * 正文区域，章节首页先绘制章节标题
             */
            val contentTop = paints.infoHeight() + settings.paddingTop() + t
            // The text is drawn in a translated frame whose origin is the left padding and
            // contentTop; line tops and comment rects are in this frame, and this save is matched
            // by the restore in the style branch below.
            canvas.save()
            canvas.translate(k, contentTop)
            // Only the first page of a chapter, outside the book end, draws the chapter title
            // lines above the text, starting at chapterTitleTop and moving down one title line
            // height per line.
            if (page.pageIndex == 0 && !currentPageItem.isBookEnd) {
                var computedTop = settings.chapterTitleTop()
                val fm = paints.titlePaint.fontMetrics
                val titleLineHeight = abs(fm.ascent - fm.descent)
                for (titleLine in currentPageItem.titleLines) {
                    val chapterTitle = currentPageItem.chapterTitle
                    val paint = paints.titlePaint
                    // Each segment draws its range of the full chapter title at an x that advances
                    // by the segment width, on a baseline pushed down by the paint ascent.
                    val drawStartY = abs(paint.ascent()) + computedTop
                    var drawStartX = 0.0f
                    for (segment in titleLine.segments) {
                        canvas.drawText(
                            chapterTitle,
                            segment.start,
                            segment.length + segment.start,
                            drawStartX,
                            drawStartY,
                            paint
                        )
                        drawStartX += segment.width
                    }
                    computedTop += titleLineHeight
                }
            }
        }

        when (currentPageItem.style) {
            PageStyle.CONTENT -> {
                currentPageItem.style.toString()
                val contentPage = currentPageItem.page
                if (contentPage is TextPage) {
                    // Rebuilt on each content draw, so rects from an earlier page do not remain
                    // once this page is drawn.
                    commentRects.clear()
                    // With the shield on, the shield is centred vertically across the text width
                    // and the method returns at once, skipping text, overlays, extra view and
                    // shadow for that frame.
                    if (shield) {
                        val shieldDrawable = mShieldDrawable
                        val shieldWidth = mLayout.width - settings.paddingRight() - settings.paddingLeft()
                        val shieldHeight = shieldDrawable.intrinsicHeight
                        val shieldLeft = settings.paddingLeft()
                        val shieldTop = (mLayout.height / 2 - shieldHeight / 2).toInt()
                        shieldDrawable.setBounds(
                            shieldLeft, shieldTop, shieldWidth.toInt() + shieldLeft, shieldHeight + shieldTop
                        )
                        shieldDrawable.draw(canvas)
                        return
                    }
                    // The renderer draws the text itself; the loop below only adds overlays per
                    // line.
                    mLayout.drawPage(canvas, contentPage, settings.contentOffset())
                    val remainingHeight = contentPage.remainingHeight
                    val lines = contentPage.lines
                    for (line in lines) {
                        val item = currentPageItem
                        if (!item.isBookEnd) {
                            // 绘制段落评论图标
                            if (showParagraphComments) {
                                val isParagraphEnd = line.isParagraphEnd
                                val lineWidth = line.width
                                val paragraph = line.paragraph
                                // Icons appear only on a paragraph's last line and only when both
                                // the normal and author backgrounds are set, even for the post
                                // comment.
                                if (isParagraphEnd &&
                                    mNormalCommentBgDrawable != null &&
                                    mAuthorCommentBgDrawable != null
                                ) {
                                    // Paragraph 0 shows the post comment icon when the item has
                                    // one; its rect is wider than the regular icon by an added
                                    // margin.
                                    if (paragraph == 0 && item.hasPostComment && mPostCommentBgDrawable != null) {
                                        val rect = commentRects[paragraph]
                                        val postDrawable = mPostCommentBgDrawable
                                        if (rect == null) {
                                            val imageSize = a.n(4)
                                            val contentPaint = paints.contentPaint
                                            val fontMetrics = contentPaint.fontMetrics
                                            val textHeight = abs(fontMetrics.ascent - fontMetrics.descent)
                                            // 文字绘制的尺寸偏小，稍微扩大一些
                                            val rectWidth = textHeight * 1.15 + imageSize + a.n(2)
                                            val imageSizeF = imageSize.toFloat()
                                            val rectHeight = textHeight + imageSizeF
                                            // The icon starts just past the end of the line text
                                            // and is centred vertically in the line height; its
                                            // rect is stored so the gesture listener can hit-test
                                            // it.
                                            val left = a.n(5) + (lineWidth - imageSizeF).toInt()
                                            val top = ((mLineHeight - rectHeight) / 2 + line.top).toInt()
                                            val newRect = Rect(
                                                left,
                                                top,
                                                (left + rectWidth).toInt(),
                                                (top + rectHeight).toInt()
                                            )
                                            // Rects are computed once per paragraph index and
                                            // reused within this draw. The content branch clears
                                            // commentRects at the start of each draw.
                                            commentRects[paragraph] = newRect
                                            postDrawable?.bounds = newRect
                                            postDrawable?.drawTo(canvas)
                                        } else {
                                            postDrawable?.bounds = rect
                                            postDrawable?.drawTo(canvas)
                                        }
                                    } else {
                                        val comments = item.comments
                                        if (comments != null) {
                                            // Comment data numbers paragraphs from 1, so
                                            // zero-based paragraph p matches paragraphIndex p + 1.
                                            val paragraphComment =
                                                comments.paragraphs.firstOrNull { it.paragraphIndex == paragraph + 1 }
                                            if (paragraphComment != null) {
                                                val count = paragraphComment.count
                                                val rect = commentRects[paragraph]
                                                // Author comments get their own background; the
                                                // count is set before each draw because one drawable
                                                // is shared by all paragraphs of that kind.
                                                val commentBgDrawable =
                                                    if (paragraphComment.hasAuthorComment) mAuthorCommentBgDrawable
                                                    else mNormalCommentBgDrawable
                                                if (rect == null) {
                                                    val imageSize = a.n(4)
                                                    val contentPaint = paints.contentPaint
                                                    val fontMetrics = contentPaint.fontMetrics
                                                    val textHeight = abs(fontMetrics.ascent - fontMetrics.descent)
                                                    val imageSizeF = imageSize.toFloat()
                                                    val rectHeight = textHeight + imageSizeF
                                                    val left = (a.m(5.0f) + lineWidth - imageSizeF).toInt()
                                                    val top = ((mLineHeight - rectHeight) / 2 + line.top).toInt()
                                                    val newRect = Rect(
                                                        left,
                                                        top,
                                                        (left + (textHeight * 1.15 + imageSize)).toInt(),
                                                        (top + rectHeight).toInt()
                                                    )
                                                    commentRects[paragraph] = newRect
                                                    commentBgDrawable?.bounds = newRect
                                                    commentBgDrawable?.setCommentCount(count)
                                                    commentBgDrawable?.drawTo(canvas)
                                                } else {
                                                    commentBgDrawable?.bounds = rect
                                                    commentBgDrawable?.setCommentCount(count)
                                                    commentBgDrawable?.drawTo(canvas)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // 绘制段落选择框
                            if (line.paragraph == selectedParagraph) {
                                // Each line of the selected paragraph gets its own frame: full
                                // text width, or the line width on the paragraph's last line;
                                // check mode adds a little height.
                                val right = if (line.isParagraphEnd) line.width + 0.0f else mTextWidth
                                val selectedHeight = if (checkMode) {
                                    mLineHeight + a.m(2.0f)
                                } else {
                                    mLineHeight
                                }
                                val paragraphTopY = line.top
                                mSelectedParagraphDrawable?.setBounds(
                                    0,
                                    paragraphTopY.toInt(),
                                    (right + 0.0f).toInt(),
                                    (paragraphTopY + selectedHeight).toInt()
                                )
                                mSelectedParagraphDrawable?.draw(canvas)
                            }
                        } else if (contentPage.pageIndex == 0) {
                            // 全书结束页：1 为分隔线，3 为书名
                            val paragraph = line.paragraph
                            if (paragraph != 1) {
                                if (paragraph == 3) {
                                    // Size and colour are reset on every draw, using the theme's
                                    // secondary text colour at night and the fixed grey otherwise.
                                    mCynoViaNamePaint.textSize = settings.endTextSize()
                                    mCynoViaNamePaint.color =
                                        if (settings.theme.isNight()) settings.theme.secondaryTextColor() else cynoViaNameColor
                                    val baseline = abs(mCynoViaNamePaint.ascent()) + line.top
                                    var x = 0.0f
                                    for (segment in line.segments) {
                                        canvas.drawText(
                                            getTextContent(),
                                            segment.start,
                                            segment.length + segment.start,
                                            x,
                                            baseline,
                                            mCynoViaNamePaint
                                        )
                                        x += segment.width
                                    }
                                }
                            } else {
                                mEndLinePaint.color =
                                    if (settings.theme.isNight()) settings.theme.dividerColor() else endLineColor
                                // Drawn slightly below the line top, across the whole text width.
                                val lineY = line.top + a.n(8)
                                canvas.drawLine(
                                    0.0f,
                                    lineY,
                                    mLayout.width - settings.paddingLeft() - settings.paddingRight(),
                                    lineY + a.n(1),
                                    mEndLinePaint
                                )
                            }
                        }
                    }
                    // Restores the content translation, so everything after this point, including
                    // the chapter-end block, is in view coordinates.
                    canvas.restore()
                    if (endPage) {
                        // The remaining height minus a fixed margin; later in this same draw it is
                        // compared against a threshold before the chapter-end ad is offered.
                        chapterEndOffset = remainingHeight.toInt() - a.n(80)
                        canvas.save()
                        canvas.restore()
                        canvas.save()
                        val giftDrawable = mChapterEndGiftAndCommentDrawable
                        if (giftDrawable != null) {
                            // Missing comment data counts as zero.
                            val commentTotal = currentPageItem.comments?.total ?: 0
                            val commentDrawable = giftDrawable as CommentCountDrawable
                            val drawableContext = commentDrawable.context
                            commentDrawable.commentCount = commentTotal
                            // Over 99 shows "99+", 2 to 99 use the plural string, and 0 or 1 use
                            // the singular string.
                            val text = if (commentTotal > 99) {
                                drawableContext.getString(R.string.dialog_comment_total_des, "99+")
                            } else if (commentTotal > 1) {
                                drawableContext.getString(R.string.comments, commentTotal)
                            } else {
                                drawableContext.getString(R.string.comment, commentTotal)
                            }
                            commentDrawable.commentText = text
                            commentDrawable.textPaint.getTextBounds(text, 0, text.length, commentDrawable.textBounds)
                            commentDrawable.invalidateSelf()
                            // The block spans the text width between the left and right paddings.
                            val giftWidth = mLayout.width - settings.paddingRight() - settings.paddingLeft()
                            val giftLeft = settings.paddingLeft()
                            // With no lines the block sits a fixed distance below the header;
                            // otherwise its top is the page height minus the remaining height
                            // minus the chapter end margin.
                            val giftTop = if (lines.isEmpty()) {
                                a.m(72.0f) + (settings.headerHeight() + settings.paddingTop())
                            } else {
                                mLayout.height - remainingHeight - settings.chapterEndMargin()
                            }
                            giftDrawable.setBounds(
                                giftLeft,
                                giftTop.toInt(),
                                giftWidth.toInt() + giftLeft,
                                (giftTop + commentDrawable.drawableHeight.toInt()).toInt()
                            )
                            giftDrawable.draw(canvas)
                            // The block's bounds become the chapter comment hit rect, and its gift
                            // bounds the tap-to-pay rect the gesture listener reads from
                            // pageExtra.
                            chapterCommentRect.set(giftDrawable.bounds)
                            pageExtra = ChapterEndExtra(tapToPayRect = RectF(giftDrawable.giftBounds))
                        }
                        canvas.restore()
                        canvas.save()
                        canvas.restore()
                        canvas.save()
                        canvas.restore()
                    }
                }
            }

            // These pages draw their text page when they have one and restore the translation
            // saved above.
            PageStyle.LOGIN,
            PageStyle.UNLOCK,
            PageStyle.PAYMENT -> {
                val otherPage = currentPageItem.page
                if (otherPage is TextPage) {
                    mLayout.drawPage(canvas, otherPage, settings.contentOffset())
                    canvas.restore()
                }
            }

            // No text is drawn here; only the saved translation is restored.
            PageStyle.ERROR,
            PageStyle.LOADING -> {
                if (currentPageItem.page is TextPage) {
                    canvas.restore()
                }
            }

            else -> {

            }
        }

        /**
         * 附加视图，根据本页数据动态创建
         */
        val extraDataType =
            if (currentPageItem.isAdPage) {
                // An ad page asks for the native ad height; an end page with showChapterEndAd and
                // enough chapterEndOffset, computed earlier in this draw, asks for the chapter-end
                // ad height.
                PageStyle.NATIVE_AD
            } else if (showChapterEndAd && endPage &&
                chapterEndOffset >= a.n(350)
            ) {
                PageStyle.CHAPTER_END_NATIVE_AD
            } else {
                currentPageItem.style
            }

        // 网络错误的时候 extraViewFactory=null
        val heightSize = extraViewFactory?.getExtraViewHeight(extraDataType, mViewHeight) ?: 0f

        // A zero height, including when no factory is set, adds no extra view; otherwise the view
        // is inflated once, and indexOfChild keeps it from being added twice.
        if (heightSize != 0f) {
            if (extraView == null) {
                inflateExtraView()
            }

            val view = extraView
            if (view != null && indexOfChild(view) == -1) {
                val layoutParams =
                    (view.layoutParams as? FrameLayout.LayoutParams)
                        ?: FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            heightSize.toInt()
                        )

                // The extra view spans the page width and the reported height; the chapter-end ad
                // is pinned to the bottom with top and bottom margins, while other types sit at
                // the top-left.
                layoutParams.width = mViewWidth
                layoutParams.height = heightSize.toInt()
                layoutParams.gravity = when (extraDataType) {
                    PageStyle.CHAPTER_END_NATIVE_AD -> Gravity.BOTTOM
                    else -> Gravity.NO_GRAVITY
                }
                if (extraDataType == PageStyle.CHAPTER_END_NATIVE_AD) {
                    layoutParams.setMargins(
                        0,
                        a.n(16),
                        0,
                        a.n(100)
                    )
                }
                view.layoutParams = layoutParams
                addView(view)

                if (extraDataType == PageStyle.CHAPTER_END_NATIVE_AD) {
                    // The chapter-end ad is rethemed right after it is attached.
                    view.onReDraw?.invoke(mLayout)
                }

                currentPageItem.style.toString()
            }
        }

        /**
         * 翻页阴影
         */
        if (render is PaintRender) {
            // The shadow is 30 px wide and starts at x = mViewWidth, just past the right edge,
            // inside a save and restore so the translation does not carry over.
            val shadowDrawable = mShadowDrawable
            canvas.save()
            canvas.translate(mViewWidth.toFloat(), 0f)
            shadowDrawable.setBounds(0, 0, 30, mViewHeight)
            shadowDrawable.draw(canvas)
            canvas.restore()
        }
    }

    override fun onMeasure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int,
    ) {
        // Parent specs are ignored: the page always measures to exactly mViewWidth by mViewHeight,
        // which is 0 by 0 until both setters have run.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(mViewWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mViewHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * 免广告状态。
     */
    fun setAdFree(free: Boolean) {
        // Repaints only on a change and once sized, like the other setters.
        if (this.adFree != free) {
            this.adFree = free
            if (this.mViewWidth > 0 && this.mViewHeight > 0) this.invalidate()
        }
    }

    /**
     * 章节校对数据。
     */
    fun setChapterProofread(proofreads: Map<String, Int>) {
        // Cleared first; a key that is not an integer string throws NumberFormatException before
        // putAll, which leaves the map empty.
        chapterProofreads.clear()
        val tempList = proofreads.map { entry: Map.Entry<String, Int> ->
            val data: Pair<Int, Int> = entry.key.toInt() to entry.value
            data
        }
        chapterProofreads.putAll(tempList)
    }

    fun setCurrentPageItem(data: PageItem) {
        // Unlike updatePageItem, this replaces the item without recycling the extra view,
        // recomputing endPage, retagging or repainting.
        this.currentPageItem = data
    }

    fun setEndPage(endPage: Boolean) {
        // Overrides the value derived from the item until updatePageItem receives a different item
        // and recomputes it.
        this.endPage = endPage
    }

    fun setExtraViewDispatch(dispatch: Boolean) {
        // An existing extra view gets the new flag at once; later ones pick it up in
        // inflateExtraView.
        if (this.extraViewDispatch != dispatch) {
            this.extraViewDispatch = dispatch
            this.extraView?.dispatch = dispatch
        }
    }

    fun setExtraViewFactory(factory: ExtraViewFactory?) {
        this.extraViewFactory = factory
        // Only a non-null factory triggers a repaint, so clearing it in recycleExtraView does not
        // redraw.
        if (this.mViewWidth > 0 && this.mViewHeight > 0 && factory != null) {
            this.invalidate()
        }
    }

    fun setMAuthorCommentBgDrawable(drawable: CommentBgDrawable?) {
        if (mAuthorCommentBgDrawable != drawable) {
            mAuthorCommentBgDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMBookmarkDrawable(drawable: BookmarkDrawable?) {
        if (mBookmarkDrawable != drawable) {
            mBookmarkDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMChapterEndAdDrawable(drawable: ChapterEndAdDrawable?) {
        if (null != drawable && mViewWidth > 0 && mViewHeight > 0) invalidate()
    }

    fun setMChapterEndCommentListDrawable(drawable: ChapterEndCommentListDrawable?) {
        if (null != drawable && mViewWidth > 0 && mViewHeight > 0) invalidate()
    }

    fun setMChapterEndGiftAndCommentDrawable(drawable: GiftAndCommentDrawable?) {
        if (mChapterEndGiftAndCommentDrawable != drawable) {
            mChapterEndGiftAndCommentDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMCommentBgDrawable(drawable: CommentBgDrawable?) {
        if (mCommentBgDrawable != drawable) {
            mCommentBgDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMNormalCommentBgDrawable(drawable: CommentBgDrawable?) {
        if (mNormalCommentBgDrawable != drawable) {
            mNormalCommentBgDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMPostCommentBgDrawable(drawable: CommentBgDrawable?) {
        if (mPostCommentBgDrawable != drawable) {
            mPostCommentBgDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMSelectedParagraphDrawable(drawable: SelectedParagraphDrawable?) {
        if (mSelectedParagraphDrawable != drawable) {
            mSelectedParagraphDrawable = drawable
            if (mViewWidth > 0 && mViewHeight > 0) invalidate()
        }
    }

    fun setMStarReadDrawable(drawable: StarReadDrawable?) {
        if (null != drawable && mViewWidth > 0 && mViewHeight > 0) invalidate()
    }

    /**
     * 设定控件尺寸（由外部在测量后回写）。
     */
    fun setMViewHeight(value: Int) {
        // Layout is requested only once both sizes are positive, because onMeasure uses these
        // values directly.
        mViewHeight = value
        if (mViewWidth > 0 && mViewHeight > 0) requestLayout()
    }

    fun setMViewWidth(value: Int) {
        mViewWidth = value
        if (mViewWidth > 0 && mViewHeight > 0) requestLayout()
    }

    fun setPreEndPage(preEndPage: Boolean) {
        // Read by updatePageItem when the new item has an extra end page.
        this.preEndPage = preEndPage
    }

    fun setRender(render: RenderPainter) {
        // Nothing is invalidated here, so the change shows on the next draw.
        this.render = render
    }

    fun setShield(show: Boolean) {
        // Toggling the shield changes what content pages draw, so the page repaints once sized.
        if (shield != show) {
            shield = show
            if (mViewWidth > 0 && mViewHeight > 0) {
                invalidate()
            }
        }
    }

    fun setShowChapterEndAd(showChapterEndAd: Boolean) {
        // Stored without repainting; the chapter-end ad choice reads it on the next draw.
        this.showChapterEndAd = showChapterEndAd
    }

    fun setShowParagraphComments(showParagraphComments: Boolean) {
        if (this.showParagraphComments != showParagraphComments) {
            this.showParagraphComments = showParagraphComments
            if (this.mViewWidth > 0 && this.mViewHeight > 0) {
                this.invalidate()
            }
        }
    }


    // The chapter-end taps ReaderGestureListener checks, under its names.
    /** The chapter-end section's tap targets (an extra.ChapterEndExtra); null on pages without one. */
    var pageExtra: Any? = null

    /** True on the chapter's end page, where the chapter-end section is drawn. */
    val showChapterEnd: Boolean get() = endPage

    /** Hit areas, in this view's coordinates, of the chapter-end ad, the chapter comment entry and the start-read button; empty until drawn. */
    val endAdRect = RectF()
    /**
     * Set from the chapter-end comment block's bounds each time the end page draws it.
     */
    val chapterCommentRect = RectF()
    val startReadRect = RectF()

    /** A tap on the chapter-end ad (shown only on the end page) runs the reader view's end-ad listener. */
    fun onClickEndAd(x: Float, y: Float) {
        // All three conditions must hold, and the listener comes from the parent ReaderView, so a
        // page with another parent ignores the tap.
        if (showChapterEndAd && endPage && endAdRect.contains(x, y)) {
            (parent as? ReaderView)?.getOnEndAdClickListener()?.onClick(this)
        }
    }

    /** A tap on the end page's chapter comment entry opens the chapter comment dialog once logged in. */
    fun onClickChapterComment(x: Float, y: Float) {
        // Taps off the end page or outside the comment block are ignored, as are pages whose
        // parent's listener is not a ReaderEventListener.
        if (!endPage || !chapterCommentRect.contains(x, y)) return
        val listener = (parent as? ReaderView)?.eventListener2 as? ReaderEventListener ?: return
        listener.fragment.runIfLoggedInThrottled(100, "reader", ReaderFragmentCallback(listener.fragment, 5))
    }

    /** A tap on the start-read button runs the reader view's start-read listener. */
    fun onClickStartRead(x: Float, y: Float) {
        // Not limited to any page type; only the rect decides.
        if (startReadRect.contains(x, y)) {
            (parent as? ReaderView)?.getOnStartReadClickListener()?.onClick(this)
        }
    }
}
