/*
 * Runs the book reader screen. It binds the reader layout to a page view, subscribes in
 * onViewCreated to the reader view model's state streams (chapters, pages, catalog, bookmarks,
 * unlocks, downloads, exchanges, payments, rewards) and hands their values to helper actions on
 * the main thread. It shows and hides the menu panels, catalog and bookmark lists, auto-reading
 * line, bottom banner and exchange dialog, and sends reading, unlock, exchange and ad-free events
 * to analytics. A few flags tie the parts together: mReady gates the read timers and the read_stop
 * report, isAdFree and mVipState hide ads, and downloadRange and exchangeConfig feed the download
 * and exchange flows. onViewCreated must run before any view-bound method, and onResume and
 * onPause register and release receivers, timers and handler callbacks in pairs.
 */
package app.framework.common.ui.reader_group

import androidx.lifecycle.distinctUntilChanged
import com.jakewharton.rxbinding3.view.clicks
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import app.gift.vote.GiftCallback
import com.hotbuku.hotbuku.R
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.login.SocialLoginViewModel
import com.alvozo.app.ui.reader.mark.BookmarkAdapter
import com.alvozo.app.ui.rewards.exchange.ExchangeViewModel
import com.readergroup.app.model.PageItem.PageStyle
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.xm.analytics.SensorsAnalytics
import group.mix.ad.domain.LoadingState
import group.mix.ad.fragment.AdDelegateFragment
import group.mix.ad.fragment.AdStateListener
import group.mix.ad.fragment.InterstitialAdMobActivity
import group.mix.ad.manager.AdManager
import group.mix.ad.view.CustomBannerAdView
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import per.goweii.anylayer.BackgroundView
import per.goweii.anylayer.ContainerLayout
import per.goweii.anylayer.DecorLayer
import per.goweii.anylayer.DialogLayer
import per.goweii.anylayer.DragLayout
import app.ui.binding.ReaderBinding
import app.locator.UserManager
import zm.ReaderOptionObserver
import java.util.Timer
import java.util.concurrent.TimeUnit
import io.reactivex.internal.functions.Functions

/**
 * Besides being the reader fragment, it is the options observer (onOptionChanged), the analytics
 * screen tracker, the ad state listener set on adDelegate and the gift callback that plays the
 * sent-gift effect. Many members below are aliases, so listeners and dispatchers reach the same
 * state under the names they use.
 */
class ReaderGroupFragment : BaseFragment<ReaderBinding>(), ReaderOptionObserver, ScreenAutoTracker,
    AdStateListener, GiftCallback {

    /**
     * The exchange dialog last opened by showExchangeDialog; onResume refreshes its coin balance
     * while it is visible.
     */
    var exchangeDialog: ug.ExchangeDialog? = null
    /**
     * Filled from the exchange view model's config. While it is null, showExchangeDialog does not
     * open: it shows a load-failure message and asks for the config again.
     */
    var exchangeConfig: app.model.ExchangeConfig? = null
    /**
     * Catalog adapter, created in onViewCreated. findChapterPosition, jumpToChapterPosition and
     * the read_stop progress all read its entries, so none of them may run before the view exists.
     */
    lateinit var mAdapter: app.download.CatalogAdapter
    lateinit var mBookmarkAdapter: BookmarkAdapter
    /**
     * The reader_bottom placement from onAdConfigsLoaded; while it is null, updateBannerVisibility
     * keeps the banner hidden whatever the ad-free state.
     */
    var bottomBannerConfig: ad.pool.AdConfig? = null
    /**
     * Written through chapterReady, which sets mReady at the same time.
     */
    var isChapterLoaded = false
    /**
     * The chapter a catalog jump or unlock waits for; jumpToChapterPosition sets it right before
     * asking the view model to load that chapter.
     */
    var targetChapterId = 0
    /**
     * Mirrors the loading indicator; setLoading writes both together, so the flag and the view
     * stay in step.
     */
    @set:JvmName("setIsLoading")
    var isLoading = false
    /**
     * The popup built by the last showReaderTooltip call, read back through popupLayer.
     */
    var tooltipLayer: ms.AnchorPopupLayer? = null
    /**
     * Wall-clock start of the running report timer; stopReportTimer turns the time since then into
     * the seconds it reports.
     */
    var reportStartTime = 0L
    /**
     * Row bounds and row count that isInPromptRange compares the current chapter's catalog row
     * against.
     */
    var promptStart = 0
    var promptEnd = 0
    var promptCount = 0
    /**
     * startReportTimer sets it and refuses to start another timer while it is set; stopReportTimer
     * cancels and clears it.
     */
    var reportTimer: Timer? = null
    lateinit var mBookmarkStateHelper: app.ui.widget.StateHelper
    lateinit var mBookIndexStateHelper: app.ui.widget.StateHelper
    lateinit var mSocialLoginViewModel: SocialLoginViewModel
    /**
     * Created from the auto-read line view in onViewCreated. Banner updates, tooltips and the
     * lifecycle callbacks all use it; onDestroyView cancels it and drops its listener and line
     * reference.
     */
    lateinit var mAutoReadingController: app.download.AutoReadingController
    var touchDownX = 0
    var touchDownY = 0
    /**
     * Set by trackBookOpen and read back as isChapterEndShown.
     */
    var chapterEndTracked = false
    var hasInitialized = false
    var pendingAutoReading = false
    var chapterEndAdConfig: ad.pool.AdConfig? = null
    var chapterEndAdFrequency = 0
    /**
     * Sent as is_real_read in the read_stop event from onPause.
     */
    var isRealRead = false
    /**
     * Set in onResume while the reader is ready; onPause subtracts it to report read_time in whole
     * seconds.
     */
    var readStartTime = 0L
    /**
     * Created in onViewCreated; onAdClosed and onDestroyView dismiss it.
     */
    lateinit var mLoadingDialog: app.loading.LoadingDialog
    var showingBookmarks = false
    var catalogReversed = false
    var menuAnimating = false
    /**
     * Derived from downloadConfig by its setter. startDownload and the download exchange offer
     * read start, end and price from it, and an end of -1 makes startDownload count every chapter.
     */
    var downloadRange: app.model.DownloadRange? = null
    /**
     * The reader_rewarded_adsfree placement. onAdRewarded grants ad-free time only while it is
     * set, using its rewardMinutes, maxTimes and usedTimes.
     */
    var rewardedAdFreeConfig: ad.pool.AdConfig? = null
    var lastPageIndex = 0
    /**
     * Set once an ad-free reward was granted; onAdClosed then shows a message with the minutes
     * earned.
     */
    var adFreeRewarded = false
    lateinit var mStateHelper: app.ui.widget.StateHelper
    /**
     * Released in onDestroyView when present.
     */
    var readerController: app.dispatch3.ReaderController? = null
    var readFinishTracked = false
    /**
     * Placement settings copied in onAdConfigsLoaded; a placement missing from a later config map
     * keeps the values it had.
     */
    var chapterAdFrequency = 0
    var newChapterAdFrequency = 0

    /**
     * Also reachable as adDelegate(), getAdDelegate() and adFragment. onViewCreated makes this
     * fragment its ad listener as its very last step.
     */
    @get:JvmName("adDelegateValue")
    val adDelegate: AdDelegateFragment by com.facebook.appevents.i_2.e(androidx.compose.runtime.tooling.IndexedZeroArgFunction(9), this)
    /**
     * Its cancel, failure and success callbacks are set in onViewCreated.
     */
    val snsAuthHelper: group.deny.snsauth.SnsAuthHelper by lazy(ReaderFragmentProvider(this, 11))

    // Keeps a coroutine alive for the lifetime of the fragment
    val coroutineJob: Job = lifecycleScope.launch {
        // The loop never ends on its own; the job stops only when onDestroyView cancels and joins
        // it, or when lifecycleScope itself is cancelled.
        while (true) {
            delay(10_000L)
        }
    }

    /**
     * Built on first use and handed to the page view in onViewCreated.
     */
    val extraViewFactory: ReaderExtraViewFactory by lazy(ReaderFragmentProvider(this, 12))
    /**
     * Source and source page come from ReaderFragmentProvider kinds 13 and 14. source is the
     * fallback of sourceValue and is sent with the read-start event.
     */
    val source: String by lazy(ReaderFragmentProvider(this, 13))
    val sourcePage: String by lazy(ReaderFragmentProvider(this, 14))
    var firstLoad = true
    @get:JvmName("readerLayoutValue")
    val readerLayout: render.layout.ReaderPageLayout by lazy(ReaderFragmentProvider(this, 16))
    /**
     * Lazy, so it is read from its provider once and then stays fixed for the fragment's life.
     */
    @get:JvmName("bookIdValue") val bookId: Int by lazy(ReaderFragmentProvider(this, 17))
    /**
     * Scoped to this fragment by viewModels; its factory comes from ReaderFragmentProvider kind
     * 24.
     */
    val viewModel: ReaderViewModel by viewModels<ReaderViewModel>(factoryProducer = { ReaderFragmentProvider(this, 24)() as ViewModelProvider.Factory })

    // The fragment's parts and states under the names its helpers read them by.
    val readerViewModel: ReaderViewModel
        @JvmName("readerViewModelValue") get() = viewModel
    fun getReaderViewModel(): ReaderViewModel = viewModel
    // The same parts in the call form the fragment's callbacks use.
    fun viewModel(): ReaderViewModel = viewModel
    fun readerViewModel(): ReaderViewModel = viewModel
    fun bookId(): Int = bookId
    fun adDelegate(): AdDelegateFragment = adDelegate

    /** Runs [action] once the view is laid out, keeping the subscription it may hand back. */
    fun runWhenReady(action: () -> Any?) {
        // Posting to the view's queue delays the action until after the pending layout pass.
        // requireView throws if this is called before the view exists or after it is gone.
        requireView().post {
            val result = action()
            // A returned Disposable joins disposables, so onDestroyView clears it; any other
            // result is dropped.
            if (result is io.reactivex.disposables.Disposable) disposables.add(result)
        }
    }
    fun getPageLayout(): render.layout.ReaderPageLayout = readerLayout

    /** Set by each native-ad page: true when neither a cached native ad nor a banner could fill it. */
    var nativeAdMissing = false
    fun getAdDelegate(): AdDelegateFragment = adDelegate

    // The page views' clicks under the names PageView calls; each body is the fragment's own
    // click case that nothing else starts.
    fun onTagClick(tag: String) { ReaderGroupActionHandler(this, 9).invoke(tag) }
    fun onAuthorClick(book: app.model.Book) { ReaderFragmentCallback(this, 3).invoke() }
    fun onReviewsClick() { ReaderFragmentProvider(this, 25).invoke() }
    fun onViewAllClick(book: app.model.Book) { ReaderGroupActionHandler(this, 10).invoke(book.intro) }
    fun onAddLibraryClick() = addToLibrary()
    fun onReportClick() { ReaderFragmentProvider(this, 6).invoke() }
    fun onAdFreeClick() { ReaderGroupActionHandler(this, 12).invoke(0) }
    fun onWatchAdClick() { ReaderGroupActionHandler(this, 13).invoke(0) }
    fun onCountDownFinish() { ReaderFragmentProvider(this, 7).invoke() }
    fun onErrorClick(data: Any?) { ReaderGroupActionHandler(this, 11).invoke(data) }
    fun onLoginClick() { ReaderFragmentProvider(this, 28).invoke() }
    fun onLoginFacebookClick() { ReaderFragmentProvider(this, 29).invoke() }
    /** Unlocks the chapter on screen when the balance covers its price, else opens the rewards screen. */
    fun onUnlockClick(price: app.billing.UnlockPriceState, autoUnlock: Boolean) {
        // The second argument is whether coin plus premium covers realPrice: coin 30 and premium
        // 20 against a realPrice of 50 give true, against 60 give false.
        ReaderGroupCallback(this, 0).invoke(1, price.coin + price.premium >= price.realPrice, autoUnlock, price.type)
    }
    fun onUnlockByAd() { ReaderFragmentCallback(this, 2).invoke() }

    // The reader view's gestures, under ReaderGestureListener's names.
    /** The text of the paragraph last selected by a long press; empty once a new touch starts. */
    var sourceKey = ""
    /**
     * Both read the backing values on each call, so they always see the current popup and
     * settings.
     */
    val popupLayer get() = tooltipLayer
    val settingsViewModel get() = readerSettings
    /**
     * The paragraph index goes to showReaderTooltip as its type argument.
     */
    fun showReaderPopupTooltip(above: Boolean, offsetY: Float, paragraph: Int, text: String) =
        showReaderTooltip(above, offsetY, paragraph, text)
    fun toggleReaderMenu() = toggleMenu()

    // ReaderFragmentProvider's names: the view model factory's start chapter (the chapter_id argument)
    // and auto start (skip_cover_page), and the loading dialog.
    val settingLazy = lazy(ReaderFragmentProvider(this, 18))
    /**
     * settingLazy backs initialChapterId, which casts its value to Int.
     */
    val sourcePageLazy = lazy(ReaderFragmentProvider(this, 15))
    val loadingDialog get() = mLoadingDialog
    fun getBookId(): Int = bookId
    val menuHelper: app.ui.widget.MenuHelper
        get() = moreMenu
    /**
     * isAdFree2 and isAdFreeActive both return isAdFree; isReady and isReadyValue both return
     * mReady.
     */
    fun isVip(): Boolean = mVipState
    fun isAdFree2(): Boolean = isAdFree
    fun isReady(): Boolean = mReady
    val isReady: Boolean
        @JvmName("isReadyValue") get() = mReady
    fun isAdFreeActive(): Boolean = isAdFree
    /** The page selection's read event is sent (onPageChange sends it once after each selection); not the ready state. */
    @set:JvmName("setIsMReady")
    var isMReady: Boolean = false

    // The fragment's own members under the names its listeners and dispatchers call them by.
    fun findChapterIndex(chapterId: Int): Int = findChapterPosition(chapterId)
    /**
     * Both names run the same jump. from == 0 takes the seek-bar path in jumpToChapterPosition;
     * any other value toggles the menu.
     */
    fun scrollToChapter(position: Int, from: Int) = jumpToChapterPosition(position, from)
    fun jumpToChapter(position: Int, from: Int) = jumpToChapterPosition(position, from)
    fun hideMenu() = hideToolbars()
    fun hideAutoReadingPanel() = stopAutoReading()
    /** The settings panel's add-to-library entry. */
    fun trackLoadingEvent() = addToLibrary()
    fun addBookToLibrary() = addToLibrary()
    /**
     * Runs exitReader, which may start the exit interstitial and then finishes the activity.
     */
    fun showInterstitialAd() = exitReader()
    fun showLoading(loading: Boolean) = setLoading(loading)
    fun trackChapterLocked(chapterId: Int) = trackChapterLockedView(chapterId)
    fun loadBottomBannerIfAbsent() = loadBottomBanner()
    /**
     * Reason 1 forces the banner hidden; any other reason lets the config and the ad-free flags
     * decide.
     */
    fun refreshAdVisibility(reason: Int) = updateBannerVisibility(reason)
    fun updateAdFreeLimitText() = updateAdFreeLimitTime()
    fun onCommentsLoaded(pair: Pair<Int, nl.ChapterComments>) = updateChapterComments(pair)
    /** The exchange offer of a kind from a place in the reader (showExchangeDialog). */
    fun showPanel(type: Int, source: String) = showExchangeDialog(type, source)
    /** What a rewarded ad was started for ("unlock_chapter"). */
    var pendingAdAction = ""
    /** The chapter being unlocked is the chapter the loading overlay waits for. */
    var unlockingChapterId: Int
        get() = targetChapterId
        set(value) {
            // Writes the same field as a catalog jump, so a jump and an unlock in progress replace
            // each other's target.
            targetChapterId = value
        }
    var isInitialized: Boolean
        get() = hasInitialized
        set(value) {
            hasInitialized = value
        }
    /** The paragraph-comments switch of the menu (saved as "show_paragraph_comments"). */
    var isLoggedIn: Boolean
        get() = showParagraphComments
        set(value) {
            showParagraphComments = value
        }
    /** Whether the book's opening on its cover page was recorded. */
    val isChapterEndShown: Boolean
        get() = chapterEndTracked

    /** Records the book opened on the reader's cover page, once. */
    fun trackBookOpen() {
        // A missing book reports status 0.
        val status = viewModel.currentBook()?.status ?: 0
        SensorsAnalytics.trackViewBookDetails(source, bookId.toString(), status.toString(), true)
        chapterEndTracked = true
    }

    // The catalog list's visible rows as its scroll listener keeps them: the first and last row
    // (from 1) and the row count; rangeDirty (scrollPending) asks for the scroll buttons again.
    @JvmField
    var rangeStart = 0
    @JvmField
    var rangeEnd = 0
    @JvmField
    var rangeAnchor = 0
    @JvmField
    var rangeDirty = false
    var scrollPending: Boolean
        get() = rangeDirty
        set(value) {
            rangeDirty = value
        }
    var catalogOpened = false
    /** The exchange offers, as the dispatcher stores them (ExchangeConfig). */
    var exchangeInfo: app.model.ExchangeConfig?
        get() = exchangeConfig
        set(value) {
            exchangeConfig = value
        }
    /** The chapter the reader was opened at (the chapter_id argument), 0 for the last one read. */
    val initialChapterId: Int
        get() = settingLazy.value as Int
    /** The read-start event's source and position, as the fragment's arguments give them. */
    val pageId: String
        get() = source
    val sourceWithTab: String
        get() = sourcePage
    /** Set once the chapter on screen was handed to the reader view; the reader is ready from then on. */
    var chapterReady: Boolean
        get() = isChapterLoaded
        set(value) {
            isChapterLoaded = value
            // mReady follows this value, so the read timers, read_start and read_stop reporting,
            // and the auto-reading resume in onResume and onPause all switch on and off with it.
            mReady = value
        }
    /** Set when a one-volume book opens the reader again once its catalog has loaded. */
    var isOneVol = false
    var catalogLoaded = false

    // Ad placement settings under the names the dispatcher and the page listener read them by,
    // and the state they keep between chapters and pages.
    val adInterval: Int
        get() = chapterAdFrequency
    val chapterAdMode: String
        get() = chapterAdStart
    val chapterAdType: String
        get() = newChapterAdStart
    val newChapterPosition: Int
        get() = newChapterAdFrequency
    val chapterEndAdType: Int
        get() = chapterEndAdFrequency
    var prevAdOffset = 0
    var nextAdOffset = 0
    var adRefreshPending = false
    val isAdRefreshPending: Boolean
        get() = adRefreshPending
    val pendingSet = HashSet<Int>()
    var chapterEndGiftCount = 0
    /**
     * Assigning null also clears downloadRange, and startDownload then returns without doing
     * anything.
     */
    var downloadConfig: app.model.FreeChapterDownload? = null
        // The free range the download button asked for is the range startDownload and the exchange dialog read.
        set(value) { field = value; downloadRange = value?.let { app.model.DownloadRange(it.chapterId, it.chapterNum, it.price) } }
    /**
     * Also backs isLoggedIn.
     */
    var showParagraphComments = false
    var isBookmarkListShown: Boolean
        get() = showingBookmarks
        set(value) {
            showingBookmarks = value
        }
    /** The source an exchange is reported under: the reader's, or the ad slot last clicked. */
    var sourceValue: String
        get() = clickedAdSource ?: source
        set(value) {
            // Once set, the clicked slot's source is reported until replaced; nothing shown here
            // clears it back to null.
            clickedAdSource = value
        }
    private var clickedAdSource: String? = null
    /**
     * Receives reading seconds from stopReportTimer; its reportResult stream is observed in
     * onViewCreated.
     */
    val readingTimeReporter: app.download.ReadingTimeReporter by lazy(ReaderFragmentProvider(this, 1))
    val readerEventBus: app.download.ReaderEventBus by lazy(ReaderFragmentProvider(this, 2))
    val mineViewModel: com.alvozo.app.ui.mine.MineViewModel by lazy(ReaderFragmentProvider(this, 3))
    /**
     * Its config is requested in onCreate, before the view exists, so exchangeConfig may be ready
     * when the first offer opens.
     */
    val exchangeViewModel: ExchangeViewModel by viewModels<ExchangeViewModel>(factoryProducer = { androidx.compose.runtime.tooling.IndexedZeroArgFunction(6)() as ViewModelProvider.Factory })
    var exchangeSource = ""
    /**
     * Kind 0 of ReaderFlagDelegate. delegatedProperties lists the flags in that same kind order,
     * so an index and its kind must stay aligned.
     */
    var mReady: Boolean by ReaderFlagDelegate(this, 0)
    var lastChapterTitle = ""
    var isFirstChapter = true
    val paymentState = app.billing.PaymentState(emptyList(), emptyList(), "")
    /**
     * The delegate object is kept in its own field, so it can be reached apart from the isAdFree
     * property that uses it.
     */
    val isAdFreeDelegate = ReaderFlagDelegate(this, 1)
    var isAdFree: Boolean by isAdFreeDelegate
    /**
     * Read-only here. Every ad decision shown (exit ad, banner, limit text, the page view's
     * ad-free flag) checks it together with isAdFree.
     */
    val mVipState: Boolean by ReaderFlagDelegate(this, 2)
    /**
     * Registered for battery and time ticks in onViewCreated and unregistered in onDestroyView.
     * The two calls must stay paired, because unregistering a receiver that is not registered
     * throws.
     */
    val batteryReceiver = ReaderBroadcastReceiver(this, 0)
    /**
     * Posted 300000 ms (five minutes) after each onResume; onPause removes it together with all
     * other main-handler callbacks.
     */
    val reportRunnable = ReaderRunnable(this, 7)
    val mainHandler = Handler(Looper.getMainLooper())
    val readerSettings: app.download.ReaderSettings by lazy(ReaderFragmentProvider(this, 9))
    val moreMenu: app.ui.widget.MenuHelper by lazy(ReaderFragmentProvider(this, 10))
    /** The reader's saved settings (auto reading, guides, switches), as the panels ask for them. */
    val autoReadingConfig: app.download.ReaderSettings
        @JvmName("autoReadingConfigValue") get() = readerSettings
    fun getAutoReadingConfig(): app.download.ReaderSettings = readerSettings
    fun autoReadingViewModel(): app.download.ReaderSettings = readerSettings
    /**
     * Simple class names of child dialogs, exposed as bottomSheetNames; four entries are plain
     * name strings rather than class references.
     */
    val bottomSheetNameList = listOf(
        AdDelegateFragment::class.simpleName,
        com.alvozo.app.ui.comment.dialog.CommentListDialog::class.simpleName,
        com.alvozo.app.ui.comment.dialog.CommentInputDialog::class.simpleName,
        reward.gift.GiftDialog::class.simpleName,
        "ReaderSettingDialog",
        "PaymentDialog",
        "PaymentChannelDialog",
    )
    /**
     * Registered recursively on the child fragment manager in onViewCreated and unregistered in
     * onDestroyView.
     */
    val childFragmentCallbacks = ChildFragmentCallbacks(this)
    val bottomSheetNames get() = bottomSheetNameList
    /**
     * Cleared only after super.onDestroyView has run.
     */
    val trackedSet: MutableSet<Any> by lazy { mutableSetOf<Any>() }
    /**
     * Kept as strings; onAdConfigsLoaded replaces each one with its config's firstPosition.
     */
    var chapterAdStart = "5"
    var newChapterAdStart = "4"
    /**
     * Listener objects are kept in fields, so the same instances are set on the page view, the
     * setting view and the drawer in onViewCreated.
     */
    val readerEventListener = ReaderListener(this, 0)
    val menuEventListener = ReaderListener(this, 6)
    val settingChangeListener = ReaderListener(this, 11)
    val readerCallback = ReaderListener(this, 10)
    val drawerListener = ReaderDrawerListener(this)
    val readReportReceiver = ReaderBroadcastReceiver(this, 1)

    companion object {
        /** The fragment's flag properties, in ReaderFlagDelegate's kind order. */
        val delegatedProperties: Array<kotlin.reflect.KProperty<*>> =
            arrayOf(ReaderGroupFragment::mReady, ReaderGroupFragment::isAdFree, ReaderGroupFragment::mVipState)

        /** Reading it only makes sure the companion is set up (the dialogs' and panel's callbacks). */
        val textSelectionRange get() = delegatedProperties

        /** The fragment's views, as the Java actions read them. */
        @JvmStatic
        fun getBinding(fragment: ReaderGroupFragment): ReaderBinding = fragment.binding

        // Same as applyNavigationBarPadding.
        @JvmStatic
        fun applyBottomInsetPadding(view: View, insets: WindowInsets) = applyNavigationBarPadding(view, insets)

        /** Shows the catalog's one scroll button: "to the end" near the top, "to the top" past the middle. */
        @JvmStatic
        fun updateNavVisibility(fragment: ReaderGroupFragment, nearTop: Boolean) = fragment.setCatalogScrollButtons(nearTop)

        /** Whether more of the catalog lies below the visible rows than above them. */
        @JvmStatic
        fun isNextChapterInRange(fragment: ReaderGroupFragment): Boolean =
            fragment.rangeStart - 1 < fragment.rangeAnchor - fragment.rangeEnd

        // Replaces only the bottom padding with the navigation-bar inset, keeping the left, top
        // and right padding.
        @JvmStatic
        fun applyNavigationBarPadding(view: View, insets: WindowInsets) {
            // Above API 29 the typed navigation-bar inset is used. Older versions fall back to the
            // system-window bottom inset, which can cover more than the navigation bar.
            val bottom = if (Build.VERSION.SDK_INT > 29) {
                insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            } else {
                insets.systemWindowInsetBottom
            }
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
        }
    }

    /**
     * Compares the current chapter's 1-based catalog row with promptStart, promptEnd and
     * promptCount. At or above promptStart the result is true unless promptEnd has reached
     * promptCount. Strictly between the bounds, rows below the integer midpoint follow that same
     * rule, and the rest are true only when promptStart is 1. At or past promptEnd the result is
     * true only when promptStart is 1.
     */
    fun isInPromptRange(): Boolean {
        // findChapterPosition gives 0 for an id missing from the catalog, so an unknown chapter
        // counts as row 1.
        val position = findChapterPosition(viewModel.mCurrentChapter.chapterId) + 1
        if (position == 0) {
            return true
        }
        val start = promptStart
        if (position <= start) {
            return promptEnd != promptCount
        }
        if (position > start) {
            val end = promptEnd
            if (position < end) {
                // Integer midpoint. With promptStart 10, promptEnd 30 and promptCount 100, row 15
                // is under 20 and gives true (30 is not 100); row 25 gives promptStart == 1, here
                // false.
                return if (position < (start + end) / 2) end != promptCount else start == 1
            }
        }
        // Covers rows at or past promptEnd, including a row equal to it.
        return start == 1
    }

    /**
     * Reports the latest chapter id, or 0 when no book is loaded; readFinishTracked records that
     * the event was sent.
     */
    fun trackReadFinish() {
        val book = viewModel.currentBook()
        SensorsAnalytics.trackReadFinish(source, bookId.toString(), (book?.latestChapterId ?: 0).toString(), true)
        readFinishTracked = true
    }

    /**
     * Sends view_chapter_locked only while a locked chapter item is on screen and a user is signed
     * in; otherwise it does nothing.
     */
    fun trackChapterLockedView(chapterId: Int) {
        val currentItem = binding.readerPageView.getMCurrentChapterItem()
        if (currentItem != null && currentItem is LockedChapterItem && UserManager.isLoggedIn()) {
            val bookIdText = bookId.toString()
            val chapterIdText = chapterId.toString()
            // chapter_code falls back to 0 when the chapter has no detail.
            val chapterCode = viewModel.mCurrentChapter.detail?.chapterCode ?: 0
            // A missing resource or list leaves index at -1, which makes is_first_locked false.
            val resource = viewModel.chapterList.i() as app.net.mime.Resource?
            val entries = resource?.data as List<*>?
            val index = entries?.indexOfFirst(ChapterMatcher(chapterId, 1)) ?: -1
            // True for the first paid chapter of a run. With vip flags 0,0,1,1, index 2 is the
            // first locked chapter and index 3 is not; index 0 counts whenever it is paid.
            val isFirstLocked = entries != null && index >= 0 &&
                (entries[index] as app.model.ChapterEntry).vip == 1 &&
                (index == 0 || (entries[index - 1] as app.model.ChapterEntry).vip == 0)
            val hint = currentItem.unlockHint
            val realPrice = hint.realPrice
            // Any difference between the real and the original price counts as a discount, in
            // either direction.
            val isDiscount = hint.realPrice != hint.originalPrice
            val properties = JSONObject()
            properties.put("book_id", bookIdText)
            properties.put("chapter_id", chapterIdText)
            properties.put("chapter_code", chapterCode)
            properties.put("is_first_locked", isFirstLocked)
            properties.put("price", realPrice)
            properties.put("is_discount", isDiscount)
            properties.put("type", "3")
            SensorsAnalytics.sensorsApi?.track("view_chapter_locked", properties)
        }
    }

    /**
     * Hides the banner with reason 1, refreshes the page view and turns off its chapter-end ad,
     * then asks the view model to reload the chapter.
     */
    fun reloadChapterForUnlock() {
        updateBannerVisibility(1)
        binding.readerPageView.refresh(true)
        binding.readerPageView.setShowChapterEndAd(false)
        viewModel.reloadChapter()
    }

    /**
     * Exactly one of the two catalog pointers is visible; INVISIBLE keeps the hidden one's space
     * in the layout.
     */
    fun setCatalogScrollButtons(atTop: Boolean) {
        binding.readerCatalogPositionPointerTop.visibility = if (atTop) View.VISIBLE else View.INVISIBLE
        binding.readerCatalogPositionPointerBottom.visibility = if (!atTop) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Pauses auto-reading, then builds an alpha-animated popup centred horizontally at offsetY and
     * attaches it to the window's decor view by hand. type and text go to the popup's click
     * listener.
     */
    fun showReaderTooltip(above: Boolean, offsetY: Float, type: Int, text: String) {
        mAutoReadingController.pause()
        val layer = ms.AnchorPopupLayer(requireContext())
        layer.anchor = null
        // Half the screen width, in pixels. applyDimension with COMPLEX_UNIT_PX returns the value
        // unchanged, so both offsets stay in pixels.
        val offsetX = (resources.displayMetrics.widthPixels / 2).toFloat()
        layer.l().offsetX = offsetX
        val config = layer.l()
        val layerContext = layer.context
        config.offsetX = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, offsetX, layerContext.resources.displayMetrics)
        layer.l().offsetY = offsetY
        layer.l().offsetY = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, offsetY, layerContext.resources.displayMetrics)
        layer.l().layoutRes = if (above) R.layout.layout_reader_popup_tooltip else R.layout.layout_reader_popup_tooltip_bottom
        layer.l().animStyle = DialogLayer.AnimStyle.ALPHA
        val listenerHolder = layer.listenerHolder
        // The listener lists are created on first use with room for one entry, and then the click
        // listener is appended.
        if (listenerHolder.a == null) {
            listenerHolder.a = ArrayList<Any>(1)
        }
        (listenerHolder.a as ArrayList<Any>).add(TooltipClickListener(this, type, text))
        // The dismiss-listener list is created on first use in the same way.
        if (listenerHolder.c_3 == null) {
            listenerHolder.c_3 = ArrayList<Any>(1)
        }
        (listenerHolder.c_3 as ArrayList<Any>).add(TooltipDismissListener(this))
        // Stored before attaching, so popupLayer already returns this layer while it is being
        // shown.
        tooltipLayer = layer
        val viewManager = layer.viewManager
        // Attaching runs only for a layer that is not on screen yet; an attached layer is left as
        // it is.
        if (!viewManager.isAttached()) {
            layer.shown = true
            // The decor view's shared layer layout is created on first need, at full size, as the
            // decor view's last child.
            var layerLayout = layer.layerLayout()
            if (layerLayout == null) {
                val decorView = layer.decorHolder().decorView
                layerLayout = DecorLayer.LayerLayout(decorView.context)
                layerLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                decorView.addView(layerLayout, decorView.childCount)
            }
            // Find the popup level layout, or the index to insert a new one at
            val childCount = layerLayout.childCount
            // lastIndex tracks the last child that the new POPUP level layout may follow; -1 means
            // it goes in at the front.
            var lastIndex = -1
            var index = 0
            var levelLayout: DecorLayer.LevelLayout? = null
            while (true) {
                if (index < childCount) {
                    val child = layerLayout.getChildAt(index)
                    // Children that are not level layouts are stepped over and may come before the
                    // new one.
                    if (child !is DecorLayer.LevelLayout) {
                        lastIndex = index
                        index++
                        continue
                    }
                    // An existing POPUP level layout is reused, so all popups share one parent.
                    if (DecorLayer.Level.POPUP == child.level) {
                        levelLayout = child
                        break
                    }
                    // Level layouts whose level value is at least POPUP's stay ahead of it.
                    if (DecorLayer.Level.POPUP.level() <= child.level.level()) {
                        lastIndex = index
                        index++
                        continue
                    }
                    // The first layout with a lower level ends the search. index is stepped back,
                    // so the insert at index + 1 lands right before that layout: level values 5
                    // then 1, around POPUP's 3, put the new layout between them.
                    index--
                } else {
                    // After the last child, the new layout goes right after the last child it may
                    // follow.
                    index = lastIndex
                }
                break
            }
            if (levelLayout == null) {
                levelLayout = DecorLayer.LevelLayout(layerLayout.context, DecorLayer.Level.POPUP)
                levelLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                // Inserted at index + 1, which keeps the level layouts ordered by falling level
                // value.
                layerLayout.addView(levelLayout, index + 1)
            }
            layer.decorHolder().levelLayout = levelLayout
            val viewHolder = layer.viewHolder
            viewHolder.levelLayout = levelLayout
            val inflater = LayoutInflater.from(viewHolder.requireLevelLayout().context)
            val parentLevel = viewHolder.requireLevelLayout()
            // The container, content wrapper and background are inflated and looked up only once
            // per layer; later shows reuse them.
            if (layer.dialogViewHolder().container as ContainerLayout? == null) {
                val container = inflater.inflate(ms.LayerLayouts.anylayer_dialog_layer, parentLevel, false) as ContainerLayout
                val dialogHolder = layer.dialogViewHolder()
                dialogHolder.container = container
                dialogHolder.contentWrapper = dialogHolder.requireContainer().findViewById(ms.LayerIds.fl_content_wrapper) as DragLayout
                dialogHolder.background = dialogHolder.requireContainer().findViewById(ms.LayerIds.iv_background) as BackgroundView
                val childHolder = layer.dialogViewHolder()
                val contentWrapper = layer.dialogViewHolder().contentWrapper
                // The popup's own content is inflated from layoutRes into the content wrapper when
                // it does not exist yet.
                if (layer.dialogViewHolder().child == null) {
                    layer.dialogViewHolder().child = inflater.inflate((layer as per.goweii.anylayer.c).l().layoutRes, contentWrapper, false)
                } else {
                    val parent = layer.dialogViewHolder().requireChild().parent as ViewGroup?
                    if (parent != null) {
                        (layer as per.goweii.anylayer.c).l()
                        parent.removeView(null)
                    }
                }
                childHolder.child = layer.dialogViewHolder().requireChild()
                val layoutParams = layer.dialogViewHolder().requireChild().layoutParams
                // The child needs FrameLayout params inside the wrapper: missing params become
                // wrap_content, and params of other types keep only their width and height.
                val params = when {
                    layoutParams == null -> FrameLayout.LayoutParams(-2, -2)
                    layoutParams is FrameLayout.LayoutParams -> layoutParams
                    else -> FrameLayout.LayoutParams(layoutParams.width, layoutParams.height)
                }
                layer.dialogViewHolder().requireChild().layoutParams = params
                layer.dialogViewHolder().contentWrapper.addView(layer.dialogViewHolder().requireChild())
            }
            // The view holder gets the same container and looked-up views as the dialog holder.
            viewHolder.container = layer.dialogViewHolder().requireContainer()
            viewHolder.contentWrapper = viewHolder.requireContainer().findViewById(ms.LayerIds.fl_content_wrapper) as DragLayout
            viewHolder.background = viewHolder.requireContainer().findViewById(ms.LayerIds.iv_background) as BackgroundView
            viewManager.parent = viewHolder.requireLevelLayout()
            viewManager.child = viewHolder.requireContainer()
            // Only a layer that intercepts key events becomes the key owner, and that decides
            // below whether focus and key listeners are set up.
            viewManager.keyOwner = if (layer.layerConfig.interceptKeyEvent) layer else null
            app.sensor.ViewUtils.requireNonNull(viewManager.parent as DecorLayer.LevelLayout?, "\u5fc5\u987b\u8bbe\u7f6eparent")
            app.sensor.ViewUtils.requireNonNull(viewManager.child as ContainerLayout?, "\u5fc5\u987b\u8bbe\u7f6echild")
            // A container still inside another parent is removed from it first, because a view can
            // have only one parent.
            val childParent = (viewManager.child as ContainerLayout).parent as ViewGroup?
            if (childParent != null && childParent !== viewManager.parent as DecorLayer.LevelLayout) {
                childParent.removeView(viewManager.child as ContainerLayout)
            }
            // Checked again after the setup above, so the container is added at most once.
            if (!viewManager.isAttached()) {
                // A key-owning popup takes focus, also in touch mode, and gets focus-change and
                // key listeners on its container.
                if (viewManager.keyOwner as ms.AnchorPopupLayer? != null) {
                    val child = viewManager.child as ContainerLayout
                    child.isFocusable = true
                    child.isFocusableInTouchMode = true
                    child.requestFocus()
                    viewManager.focusView = child
                    viewManager.focusListener = ms.LayerFocusListener(viewManager)
                    child.viewTreeObserver.addOnGlobalFocusChangeListener(viewManager.focusListener as ms.LayerFocusListener)
                    val keyListener = ms.LayerKeyListener(viewManager)
                    viewManager.keyListener = keyListener
                    (viewManager.focusView as View).setOnKeyListener(keyListener)
                }
                (viewManager.child as ContainerLayout).viewTreeObserver.addOnPreDrawListener(e8.LayerPreDrawListener(viewManager, 2))
                (viewManager.parent as DecorLayer.LevelLayout).addView(viewManager.child as ContainerLayout)
                (viewManager.attachCallback as ms.LayerCallback?)?.onAttached()
            }
        }
    }

    /**
     * The view model adds the book to the library, and the event is sent at once with the book's
     * latest chapter id. That id becomes the text "null" when no book is loaded.
     */
    fun addToLibrary() {
        viewModel.addToLibrary()
        val book = viewModel.currentBook()
        SensorsAnalytics.trackAddToLibrary(bookId.toString(), book?.latestChapterId.toString(), "2", true)
    }

    /**
     * Jumps only when the catalog has entries and the picked chapter differs from the current one;
     * otherwise nothing changes.
     */
    fun jumpToChapterPosition(position: Int, from: Int) {
        if (!mAdapter.isEmpty) {
            // Negative positions clamp to row 0.
            val chapterId = (mAdapter.entries[Math.max(position, 0)] as app.model.ChapterEntry).id
            if (chapterId != viewModel.mCurrentChapter.chapterId) {
                // from == 0 (the seek bar) calls readerRoot.c() and moves the seek bar to the row;
                // any other caller goes through toggleMenu instead.
                if (from == 0) {
                    binding.readerRoot.c()
                    binding.readerSettingView.chapterSeekBar.progress = position
                } else {
                    toggleMenu()
                }
                // The loading indicator and targetChapterId are both set before loadChapter runs.
                setLoading(true)
                targetChapterId = chapterId
                viewModel.loadChapter(0L, chapterId, false)
            }
        }
    }

    /**
     * The exit interstitial is skipped for VIP and ad-free readers, and also when the plug_screen
     * ad is not ready.
     */
    fun showExitAd() {
        if (!isAdFree && !mVipState) {
            adDelegate
            // When the ad is shown, onAdClosed for plug_screen finishes the activity.
            if (AdDelegateFragment.isAdReady("plug_screen", false)) {
                val context = requireContext()
                val intent = Intent(context, InterstitialAdMobActivity::class.java)
                intent.putExtra("ad_page_key", "plug_screen")
                context.startActivity(intent)
            }
        }
    }

    /**
     * The limit text shows only when the auto-reading controller is hidden, the reader is VIP or
     * ad-free, and the page is not the cover; VIP readers also get the VIP description text.
     */
    fun updateAdFreeLimitTime() {
        val limitTime: View = binding.adFreeLimitTime
        val controllerView: View = binding.readerAutoReadingController
        val show = controllerView.visibility != View.VISIBLE && (mVipState || isAdFree) &&
            !binding.readerPageView.isCoverPage()
        limitTime.visibility = if (show) View.VISIBLE else View.GONE
        if (mVipState) {
            binding.adFreeLimitTime.text = getString(R.string.reader_vip_ad_free_desc)
        }
    }

    /**
     * Starts a chapter download only on a connected network with downloadRange set. With no
     * network it reports no_network; with no range it returns silently.
     */
    fun startDownload() {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = connectivityManager.activeNetworkInfo
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected) {
            val range = downloadRange
            if (range != null) {
                val end = range.end
                val start = range.start
                val readerViewModel = viewModel
                // An end of -1 means through the last chapter, so the count becomes the size of
                // the chapter list.
                val count = if (end == -1) readerViewModel.chapters.size else end
                val book = readerViewModel.currentBook()
                val result: Int
                if (book != null) {
                    // No book gives 0, which stops with the download_have_task message. Otherwise
                    // the result is 1 or 2, depending on whether tasks are already queued, and
                    // both cases go on.
                    result = if (readerViewModel.downloadTasks.isEmpty()) 1 else 2
                    // The chapter download runs on the io scheduler, and its disposable is kept in
                    // the view model's disposables.
                    val disposable = io.reactivex.internal.operators.completable.CompletableFromAction(
                        DownloadChaptersAction(readerViewModel, book, start, count, 0)
                    ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                    readerViewModel.disposables.add(disposable)
                } else {
                    result = 0
                }
                if (result == 0) {
                    com.bumptech.glide.c.O(requireContext(), getString(R.string.download_have_task))
                    return
                }
                com.bumptech.glide.c.O(requireContext(), getString(R.string.reader_download_start))
                val title = binding.readerBookName.text.toString()
                // A work request is also scheduled, with the raw end (still -1 for open ranges),
                // and its progress is observed for the view's lifetime.
                val workInfo = app.util.helpers.WorkScheduler.observeWork(
                    app.util.helpers.WorkScheduler.buildDownloadRequest(bookId, end, start, viewModel.mCurrentChapter.chapterId, title)
                )
                workInfo.observe(viewLifecycleOwner, ObserverAdapter(ReaderFragmentAction(this, 16)))
            }
            return
        }
        com.bumptech.glide.c.O(context, getString(R.string.no_network))
    }

    /**
     * Linear scan of the catalog. An id that is not found returns 0, the same as the first
     * chapter, so callers cannot tell a miss from row 0.
     */
    fun findChapterPosition(chapterId: Int): Int {
        var position = 0
        for (entry in mAdapter.entries as ArrayList<app.model.ChapterEntry>) {
            if (entry.id == chapterId) {
                return position
            }
            position++
        }
        return 0
    }

    /**
     * The activity finishes right after the interstitial is started, without waiting for it to
     * close.
     */
    fun exitReader() {
        showExitAd()
        activity?.finish()
    }

    /**
     * Only theme changes are handled here; the page view is registered as its own observer of the
     * same option.
     */
    override fun onOptionChanged(themeChanged: Boolean, textChanged: Boolean, layoutChanged: Boolean) {
        // Repaints the chrome, then pushes the night and image-theme flags into both list adapters
        // and rebinds all of their rows.
        if (themeChanged) {
            applyReaderTheme()
            val adapter = mAdapter
            val isNight = readerLayout.option.theme.isNight()
            val isImageTheme = readerLayout.option.theme is app.theme.ImageTheme
            adapter.isNight = isNight
            adapter.isImageTheme = isImageTheme
            adapter.notifyDataSetChanged()
            val bookmarkAdapter = mBookmarkAdapter
            val bookmarkNight = readerLayout.option.theme.isNight()
            val bookmarkImageTheme = readerLayout.option.theme is app.theme.ImageTheme
            bookmarkAdapter.isNight = bookmarkNight
            bookmarkAdapter.isImageTheme = bookmarkImageTheme
            bookmarkAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Fills the bottom banner only when its container is empty. The first still-valid cached ad
     * for reader_bottom is used and taken out of the cache; without one, a realtime load into the
     * container starts. The slogan stays visible until an ad is placed.
     */
    fun loadBottomBanner() {
        if (binding.adContainer.childCount == 0) {
            val container = binding.adContainer
            val loader = AdManager.bannerLoader()
            val cache = loader.cache
            val loaded: Boolean
            if (loader.isPageEnabled.invoke("reader_bottom") as Boolean) {
                // Cached entries that fail isValid are skipped, not removed.
                val ad = (cache.o("reader_bottom") as Iterable<*>).firstOrNull { (it as app.ads.model.CachedAd).isValid() } as app.ads.model.CachedAd?
                if (ad != null) {
                    // Only banner-type ads are put on screen, yet any valid ad found is removed
                    // from the cache and counts as loaded.
                    if (ad is app.ads.model.BannerCachedAd) {
                        val bannerView = ad.bannerView as CustomBannerAdView
                        container.removeAllViews()
                        container.addView(bannerView)
                        bannerView.show()
                    }
                    ((cache.b as LinkedHashMap<*, *>)["reader_bottom"] as MutableList<*>?)?.remove(ad)
                    loaded = true
                } else {
                    // The realtime result arrives later; onAdStateChanged hides the slogan once
                    // the container has a child.
                    loader.loadRealtime("reader_bottom", container, false)
                    loaded = false
                }
            } else {
                loaded = false
            }
            // The slogan and the close button take turns: one is visible exactly when the other is
            // gone.
            binding.sloganText.visibility = if (!loaded) View.VISIBLE else View.GONE
            binding.adContainerClose.visibility = if (!loaded) View.GONE else View.VISIBLE
        }
    }

    /**
     * Shows the banner unless reason is 1, the reader_bottom config is missing, or the reader is
     * VIP or ad-free. The page view's layout and the auto-reading line are brought in line with
     * the change.
     */
    fun updateBannerVisibility(reason: Int) {
        val showBanner = !(reason == 1 || bottomBannerConfig == null || mVipState || isAdFree)
        val isShowing = binding.adContainerParent.visibility == View.VISIBLE
        // The views change only when the wanted state differs from the one shown.
        if (isShowing != showBanner) {
            binding.adContainerParent.visibility = if (showBanner) View.VISIBLE else View.GONE
            // The page view reserves 64 dp for the banner, or nothing.
            binding.readerPageView.setBannerAdHeight(if (showBanner) app.sensor.ViewUtils.dp(64).toInt() else 0)
            val pageView = binding.readerPageView
            pageView.post(ReaderViewRunnable(pageView, 1))
            pageView.invalidate()
            // The listener must be a ReaderListener; the auto-reading line of its fragment follows
            // the new content bottom.
            val layoutListener = pageView.layoutListener
            if (layoutListener != null) {
                val owner = (layoutListener as ReaderListener).fragment
                val controller = owner.mAutoReadingController
                controller.bottomY = owner.readerLayout.contentBottom
                // In controller state -1 the line is placed at once, its own height above the
                // bottom; in any other state it is only flagged for a later reset. Example:
                // contentBottom 1800 and a 4 px line give lineY 1796.
                if (controller.state == -1) {
                    val lineView = controller.lineViewRef.get()
                    if (lineView != null) {
                        controller.lineY = controller.bottomY - lineView.height
                        controller.needsReset = false
                    }
                } else {
                    controller.needsReset = true
                }
            }
            // The dark overlay on the banner shows only when the banner is shown in a night theme.
            binding.adContainerMark.visibility =
                if (!showBanner || !readerLayout.option.theme.isNight()) View.GONE else View.VISIBLE
            // With chapter id -1 the banner is pushed down by its 64 dp height, and nothing else
            // is done.
            if (showBanner && viewModel.mCurrentChapter.chapterId == -1) {
                binding.adContainerParent.translationY = app.sensor.ViewUtils.dp(64.0f)
                return
            }
            if (showBanner) {
                val style = binding.readerPageView.currentPageView?.getCurrentPageItem()?.style
                // On a payment page the banner is made fully transparent.
                if (style == PageStyle.PAYMENT) {
                    binding.adContainerParent.alpha = 0.0f
                }
            }
        } else {
            // Nothing to toggle, but the auto-reading line still follows the current content
            // bottom, as in the branch above.
            val controller = mAutoReadingController
            controller.bottomY = readerLayout.contentBottom
            if (controller.state != -1) {
                controller.needsReset = true
                return
            }
            val lineView = controller.lineViewRef.get()
            if (lineView != null) {
                controller.lineY = controller.bottomY - lineView.height
                controller.needsReset = false
            }
        }
    }

    /**
     * Updates every place that shows the library state: the settings add-to-library text (only
     * while the setting layout is hidden), the cover item and the page view.
     */
    fun setInLibrary(inLibrary: Boolean) {
        if (binding.readerSettingView.settingLayout.visibility != View.VISIBLE) {
            binding.readerSettingAddLibraryText.visibility = if (inLibrary) View.GONE else View.VISIBLE
        }
        // The previous chapter item is checked first, so a cover there wins over one in the
        // current item.
        if (binding.readerPageView.getMPreChapterItem() is CoverItem) {
            (binding.readerPageView.getMPreChapterItem() as CoverItem).inLibrary = inLibrary
        } else if (binding.readerPageView.getMCurrentChapterItem() is CoverItem) {
            (binding.readerPageView.getMCurrentChapterItem() as CoverItem).inLibrary = inLibrary
        }
        binding.readerPageView.setInLibrary(inLibrary)
    }

    /**
     * Sets the page and catalog backgrounds and the text colours for the current theme. Night
     * returns early with fixed colours; day also uses the theme drawable for the ad container.
     */
    fun applyReaderTheme() {
        binding.readerPageView.background = readerLayout.option.backgroundDrawable(requireContext())
        binding.readerCatalogPanel.background = readerLayout.option.backgroundDrawable(requireContext())
        // The night overlay depends on both the banner's visibility and the theme.
        binding.adContainerMark.visibility =
            if (binding.adContainerParent.visibility == View.VISIBLE && readerLayout.option.theme.isNight()) View.VISIBLE else View.GONE
        if (readerLayout.option.theme.isNight()) {
            binding.adContainer.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_2A292D))
            binding.readerBookName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A3A1A6))
            binding.readerCatalogPositionPointerTop.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.readerCatalogPositionPointerBottom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.readerCatalogCurrentChapter.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.chaptersTotalDes.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_A3A1A6))
            return
        }
        binding.adContainer.background = readerLayout.option.backgroundDrawable(requireContext())
        binding.readerBookName.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding.readerCatalogPositionPointerTop.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding.readerCatalogPositionPointerBottom.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding.readerCatalogCurrentChapter.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
        binding.chaptersTotalDes.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_22162E))
    }

    /**
     * Loaded ads need no work here; onAdStateChanged handles the banner slogan.
     */
    override fun onAdLoaded(state: LoadingState) {
    }

    /**
     * Applies loaded comments to the chapter on screen, and does nothing unless the current item
     * is a chapter item whose id equals pair.first.
     */
    fun updateChapterComments(pair: Pair<Int, nl.ChapterComments>) {
        val currentItem = binding.readerPageView.getMCurrentChapterItem() ?: return
        if (currentItem !is app.ui.shared.ChapterItem || currentItem.itemChapterId() != pair.first) {
            return
        }
        val authorInfo: app.ui.shared.AuthorInfo?
        if (pair.second.authorReplies.isNotEmpty()) {
            // Only the first author reply is shown.
            val reply = pair.second.authorReplies[0] as nl.AuthorReply
            val avatar = Ref.ObjectRef<Drawable>()
            // The placeholder avatar is held in a Ref, and AvatarTarget receives that Ref.
            avatar.element = ContextCompat.getDrawable(requireContext(), R.drawable.img_user)!!
            // An empty avatar url keeps the placeholder.
            if (reply.avatar.length > 0) {
                val request = com.bumptech.glide.Glide.with(requireContext()).`as`(Drawable::class.java).load(reply.avatar)
                val circleRequest = request.b(
                    com.bumptech.glide.request.RequestOptions().transform(com.bumptech.glide.load.resource.bitmap.CircleCrop())
                        as com.bumptech.glide.request.RequestOptions
                ).f(R.drawable.img_user) as com.bumptech.glide.RequestBuilder<Drawable>
                circleRequest.into(AvatarTarget(avatar))
            }
            // AuthorInfo gets whatever avatar.element holds when this line runs.
            authorInfo = app.ui.shared.AuthorInfo(avatar.element, reply.nickname, reply.content, reply.replyTime)
        } else {
            authorInfo = null
        }
        val pageView = binding.readerPageView
        val chapterItem = pageView.mCurrentChapterItem
        // Checked again on the page view's own field before anything is written.
        if (chapterItem is app.ui.shared.ChapterItem && chapterItem.chapterId == pair.first) {
            val comments = pair.second
            chapterItem.comments = comments
            // noAuthorReply is true when no comment has type 1; an empty list also gives true.
            chapterItem.noAuthorReply = comments.items.none { (it as nl.CommentItem).type == 1 }
            // The page views picked by the filter get the same comments and flag, and then redraw.
            if (pageView.childCount != 0) {
                pageView.children.filter { androidx.compose.runtime.snapshots.a0_2(pair, 2)(it) as Boolean }.forEach { child ->
                    val page = child as PageView
                    page.getCurrentPageItem().comments = pair.second
                    page.getCurrentPageItem().noAuthorReply = pair.second.items.none { (it as nl.CommentItem).type == 1 }
                    page.redraw()
                }
            }
        }
    }

    /**
     * Plays the gift effect for giftId in the gift success frame.
     */
    override fun onVoteSent(giftId: Int) {
        j.GiftEffect.play(binding.giftSuccessFrame, binding.giftSuccessImage, giftId, this)
    }

    /**
     * The top bar background, back and more icons and the night switches follow the theme; the
     * 99fff icon variants are used at night.
     */
    fun applyTopBarTheme() {
        binding.topPanel.background = readerLayout.option.backgroundDrawable(requireContext())
        binding.toolbar.setNavigationIcon(
            if (readerLayout.option.theme.isNight()) R.drawable.ic_arrow_back_24dp_99fff else R.drawable.ic_arrow_back_24dp
        )
        binding.toolbar.menu.findItem(R.id.more).setIcon(
            if (readerLayout.option.theme.isNight()) R.drawable.ic_reader_menu_more_99fff else R.drawable.ic_reader_menu_more
        )
        binding.nightModeToggle.isSelected = readerLayout.option.theme.isNight()
        binding.nightModeIndicator.isSelected = readerLayout.option.theme.isNight()
        binding.readerTopBarExtra.background = readerLayout.option.backgroundDrawable(requireContext())
    }

    /**
     * Screen name reported by the analytics auto tracker.
     */
    override fun getScreenUrl(): String = "reader"

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", "reader")
        }
    }

    /**
     * Handles two reward locations. reader_rewarded_adsfree saves an ad-free end time per user and
     * book and starts the timer; chapter_video_unlock reloads a chapter that is still locked. Any
     * other location is ignored.
     */
    override fun onAdRewarded(point: Int, location: String) {
        if (location == "reader_rewarded_adsfree") {
            val config = rewardedAdFreeConfig
            if (config != null) {
                adFreeRewarded = true
                val readerViewModel = viewModel
                // Server-aligned current time in seconds: local epoch seconds minus the server
                // time offset.
                val now = System.currentTimeMillis() / 1000 - UserManager.serverTimeOffset()
                // Example: rewardMinutes 30 give an end 1800 s after now, and the timer below
                // starts with 1800 s.
                val adFreeEnd = config.rewardMinutes * 60 + now
                val localStore = readerViewModel.adRepository.localStore
                // The key includes the user id and the book id, so each user and book keeps its
                // own end time.
                localStore.preferences.saveLong(adFreeEnd, "${localStore.userId()}_reader_ad_free_time_${readerViewModel.bookId}")
                // Tells subscribers that ad-free changed; the adFreeChanged subscription from
                // onViewCreated hears it.
                readerViewModel.adFreeChanged.onNext(true)
                // A negative remainder is clamped to 0.
                readerViewModel.startAdFreeTimer(Math.max(adFreeEnd - now, 0L))
                val properties = JSONObject()
                properties.put("source_position", exchangeSource)
                properties.put("book_id", bookId.toString())
                properties.put("chapter_id", viewModel.mCurrentChapter.chapterId.toString())
                properties.put("chapter_code", viewModel.mCurrentChapter.detail?.chapterCode ?: 0)
                // Example: maxTimes 3 and usedTimes 1 report 3.
                properties.put("ad_remove_times", config.maxTimes - config.usedTimes + 1)
                SensorsAnalytics.sensorsApi?.track("remove_ads", properties)
            }
        } else if (location == "chapter_video_unlock") {
            // Only a chapter still shown as locked is reloaded.
            if (binding.readerPageView.getMCurrentChapterItem() is LockedChapterItem) {
                viewModel.reloadChapter()
            }
        }
    }

    /**
     * Opens the exchange offer for type 1 (download), 2 (auto reading), 4 (book ad removal) or any
     * other type (the other option), and records exchange_pop_show with the source.
     */
    fun showExchangeDialog(type: Int, source: String) {
        val config = exchangeConfig
        // Without a config the dialog does not open; the config is requested again, and the user
        // has to try once more.
        if (config == null) {
            com.bumptech.glide.c.O(requireContext(), getString(R.string.exchange_data_load_fail))
            exchangeViewModel.loadConfig()
            return
        }
        // Kept for the remove_ads event that onAdRewarded sends.
        exchangeSource = source
        val options = config.options
        // Other types get no exchange type, so exchange_pop_show goes out without exchange_type.
        val exchangeType = when (type) {
            1 -> "download"
            2 -> "auto_reading"
            4 -> "book_remove_ad"
            else -> null
        }
        val exchangeInfo = when (type) {
            1 -> {
                // A missing downloadRange gives price 0 and a null end.
                val range = downloadRange
                o2.ExchangeInfo(viewModel.coinBalance, range?.price ?: 0, range?.end, null, "download", type)
            }
            2 -> {
                val item = options.autoReading
                o2.ExchangeInfo(viewModel.coinBalance, item.price, 0, null, item.name, type)
            }
            4 -> {
                val adFree = config.bookAdFree
                o2.ExchangeInfo(viewModel.coinBalance, adFree.price, 0, adFree, null, type)
            }
            else -> {
                val item = options.other
                o2.ExchangeInfo(viewModel.coinBalance, item.price, 0, null, item.name, type)
            }
        }
        val dialog = ug.ExchangeDialog()
        dialog.setExchangeData(exchangeInfo)
        exchangeDialog = dialog
        // The result listener gets the source and exchange type; dismiss goes to this fragment and
        // retry to this fragment with the config.
        dialog.onExchangeClick = ExchangeResultListener(source, this, exchangeType)
        dialog.onDismiss = ReaderFragmentProvider(this, 4)
        dialog.onRetry = androidx.compose.runtime.MultiLambda(3, this, config)
        val properties = JSONObject()
        properties.put("source_position", source)
        properties.put("book_id", bookId.toString())
        properties.put("chapter_id", viewModel.mCurrentChapter.chapterId.toString())
        properties.put("chapter_code", viewModel.mCurrentChapter.detail?.chapterCode ?: 0)
        if (exchangeType != null) {
            properties.put("exchange_type", exchangeType)
        }
        SensorsAnalytics.sensorsApi?.track("exchange_pop_show", properties)
        // Shown on the child fragment manager with the tag ExchangeDialog.
        exchangeDialog?.show(childFragmentManager, "ExchangeDialog")
    }

    /**
     * For reader_bottom the slogan shows while the banner container is empty, whatever the state.
     */
    override fun onAdStateChanged(location: String, state: LoadingState) {
        if (location == "reader_bottom") {
            binding.sloganText.visibility = if (binding.adContainer.childCount == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * The single writer of isLoading and of the indicator's visibility.
     */
    fun setLoading(loading: Boolean) {
        isLoading = loading
        binding.readerLoadingIndicator.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** [setLoading] under the name the dispatcher calls it by. */
    fun setLoadingVisible(visible: Boolean) = setLoading(visible)

    /** Slides the menu's top and bottom panels away when they are showing. */
    fun hideToolbars() {
        // topPanel.isShown is false while the menu is hidden, so nothing happens then.
        if (binding.topPanel.isShown) toggleMenu()
    }

    /**
     * Closes the menu, shows the controller and only then updates the limit text, which now sees
     * the controller and hides itself. It then starts the line animation and sets the view model's
     * auto-reading state to 1.
     */
    fun startAutoReading(isThreeTimes: Boolean) {
        toggleMenu()
        binding.readerAutoReadingController.visibility = View.VISIBLE
        updateAdFreeLimitTime()
        val speed = readerSettings.autoReadingSpeed()
        val controller = mAutoReadingController
        // The animation starts only when the line has a positive position; at 0 or below it waits.
        if (!(controller.lineY <= 0.0f)) {
            // Duration falls as speed rises: speed 8 gives (18 - 8) * 10000 = 100000 ms, and speed
            // 17 gives 10000 ms.
            controller.duration = (18 - speed) * 10000L
            controller.cancel()
            val animator = controller.createAnimator(controller.duration, 0.0f)
            animator.start()
            controller.animator = animator
        }
        // A new listener replaces the old one on each start.
        mAutoReadingController.listener = ReaderListener(this, 12)
        val properties = JSONObject()
        properties.put("is_3times", isThreeTimes)
        properties.put("is_ad", false)
        SensorsAnalytics.sensorsApi?.track("enter_auto_reading", properties)
        viewModel.autoReadingState = 1
    }

    /**
     * Starts the reading-time timer after delay ms unless one already runs; reportStartTime marks
     * the start for stopReportTimer.
     */
    fun startReportTimer(delay: Long) {
        if (reportTimer != null) {
            return
        }
        reportStartTime = System.currentTimeMillis()
        reportTimer = Timer("report").also {
            // After the first run the task repeats every 60000 ms.
            it.schedule(ReportTimerTask(this, 0), delay, TimeUnit.MINUTES.toMillis(1L))
        }
    }

    /**
     * Copies placement settings from the config map; a missing key leaves the old values. The
     * banner is loaded before bottomBannerConfig is set, and updateBannerVisibility(0) then shows
     * it only when reader_bottom exists.
     */
    override fun onAdConfigsLoaded(configs: Map<String, ad.pool.AdConfig>) {
        val fullscreenConfig = configs["reader_fullscreen_native"]
        val newChapterConfig = configs["new_chapter"]
        if (newChapterConfig != null) {
            newChapterAdFrequency = newChapterConfig.frequency
            newChapterAdStart = newChapterConfig.firstPosition
        }
        val chapterAdsConfig = configs["chapter_ads_native"]
        if (chapterAdsConfig != null) {
            chapterAdFrequency = chapterAdsConfig.frequency
            chapterAdStart = chapterAdsConfig.firstPosition
        }
        val chapterEndConfig = configs["chapter_end_native"]
        if (chapterEndConfig != null) {
            chapterEndAdConfig = chapterEndConfig
            chapterEndAdFrequency = chapterEndConfig.frequency
        }
        loadBottomBanner()
        bottomBannerConfig = configs["reader_bottom"]
        updateBannerVisibility(0)
        rewardedAdFreeConfig = configs["reader_rewarded_adsfree"]
    }

    /**
     * Does nothing unless the controller runs or is in state 2. Otherwise it resets the state and
     * cancels the line, hides the controller before the limit text update that reads its
     * visibility, and closes an open bottom bar.
     */
    fun stopAutoReading() {
        val controller = mAutoReadingController
        if (!controller.isRunning() && controller.state != 2) {
            return
        }
        viewModel.autoReadingState = 0
        mAutoReadingController.cancel()
        binding.readerAutoReadingController.visibility = View.GONE
        updateAdFreeLimitTime()
        if (binding.readerBottomPanel.isShown) {
            toggleBottomBar()
        }
    }

    /**
     * Reports the seconds since reportStartTime on the io scheduler, plus one: 59.5 s elapsed
     * gives 59 + 1 = 60. It then cancels and clears the timer, and does nothing when no timer
     * runs.
     */
    fun stopReportTimer() {
        val timer = reportTimer
        if (timer != null) {
            val seconds = ((System.currentTimeMillis() - reportStartTime) / 1000L).toInt() + 1
            io.reactivex.internal.operators.completable.CompletableFromAction(
                app.download.ReportReadingTimeAction(readingTimeReporter, seconds, false)
            ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
            timer.cancel()
            reportTimer = null
        }
    }

    override fun onAdLoading(location: String, state: LoadingState) {
    }

    /**
     * Slides the bottom bar out by its own height when it is shown; otherwise posts
     * androidx.core.view.e0 on the root after 50 ms and slides the bar back to 0.
     */
    fun toggleBottomBar() {
        if (binding.readerBottomPanel.isShown) {
            org.spongycastle.i18n.a.q(requireView())
            binding.readerBottomPanel.animate().translationY(binding.readerBottomPanel.height.toFloat())
                .withEndAction(ReaderRunnable(this, 8))
            return
        }
        val view = requireView()
        view.postDelayed(androidx.core.view.e0(view, 4), 50L)
        binding.readerBottomPanel.animate().translationY(0.0f).withStartAction(ReaderRunnable(this, 9))
    }

    /**
     * The loading dialog is always dismissed. After an ad-free reward a message with the minutes
     * is shown, and closing the plug_screen interstitial finishes the activity.
     */
    override fun onAdClosed(location: String) {
        mLoadingDialog.dismiss()
        if (location == "reader_rewarded_adsfree") {
            if (adFreeRewarded) {
                com.bumptech.glide.c.O(
                    requireContext(),
                    getString(R.string.ad_free_watch_ad_toast, rewardedAdFreeConfig?.rewardMinutes)
                )
                return
            }
        } else if (location == "plug_screen") {
            requireActivity().finish()
        }
    }

    /**
     * The top panel's visibility decides for both panels: they slide off screen by their own
     * heights when it shows, and back to 0 when it does not.
     */
    fun toggleMenu() {
        if (binding.topPanel.isShown) {
            org.spongycastle.i18n.a.q(requireView())
            binding.topPanel.animate().translationY(-binding.topPanel.height.toFloat())
                .withEndAction(ReaderRunnable(this, 0))
            binding.readerBottomPanel.animate().translationY(binding.readerBottomPanel.height.toFloat())
                .withEndAction(ReaderRunnable(this, 1))
            return
        }
        val view = requireView()
        view.postDelayed(androidx.core.view.e0(view, 4), 50L)
        binding.topPanel.animate().translationY(0.0f).withStartAction(ReaderRunnable(this, 2))
        binding.readerBottomPanel.animate().translationY(0.0f).withStartAction(ReaderRunnable(this, 3))
            .withEndAction(ReaderRunnable(this, 4))
    }

    /**
     * Request 100 with RESULT_OK (-1) shows loading and reloads the book. Request 2020 is handed
     * to the PaymentDialogFragment child if there is one; anything else is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == -1) {
            mStateHelper.showLoading()
            viewModel.loadBook()
            return
        }
        if (requestCode == 2020) {
            childFragmentManager.findFragmentByTag("PaymentDialogFragment")?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAdClicked(location: String) {
    }

    /**
     * The exchange config load starts before the view exists, so it can arrive before the first
     * offer.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exchangeViewModel.loadConfig()
    }

    /**
     * Undoes onViewCreated: stops the keep-alive job and clears every subscription. It releases
     * the page views, battery receiver, banner, child callbacks and auto-reading controller, and
     * queues the reading report worker.
     */
    override fun onDestroyView() {
        // cancelAndJoin suspends, so it runs in a new coroutine on lifecycleScope.
        lifecycleScope.launch {
            coroutineJob.cancelAndJoin()
        }
        // Clears every subscription added in onViewCreated and through runWhenReady.
        disposables.clear()
        mLoadingDialog.dismiss()
        val pageView: ViewGroup = binding.readerPageView
        if (pageView.childCount != 0) {
            pageView.children.filter { androidx.compose.runtime.f1_2(15)(it) as Boolean }.forEach {
                (it as PageView).release()
            }
        }
        // Pairs with the registration in onViewCreated.
        requireContext().unregisterReceiver(batteryReceiver)
        val request = app.util.helpers.WorkScheduler.buildReportRequest("ReadingReportWorker", null) as OneTimeWorkRequest
        // REPLACE keeps a single pending ReadingReportWorker; a later destroy replaces one that is
        // still queued.
        app.util.helpers.WorkScheduler.workManager.beginUniqueWork("ReadingReportWorker", ExistingWorkPolicy.REPLACE, request).enqueue()
        // The banner child is destroyed before it is removed.
        if (binding.adContainer.childCount != 0) {
            (binding.adContainer.getChildAt(0) as CustomBannerAdView).destroy()
            binding.adContainer.removeAllViews()
        }
        binding.readerPageView.releasePages(app.billing.PageCacheConfig(0, 30))
        childFragmentManager.unregisterFragmentLifecycleCallbacks(childFragmentCallbacks)
        val controller = mAutoReadingController
        controller.cancel()
        controller.listener = null
        controller.lineViewRef.clear()
        readerController?.release()
        // super.onDestroyView runs after the cleanup above, which still needs the bound views.
        super.onDestroyView()
        trackedSet.clear()
    }

    /**
     * Stops the reading-time timer and, when ready, sends read_stop and saves progress. It always
     * saves the reader options and releases what onResume set up.
     */
    override fun onPause() {
        super.onPause()
        stopReportTimer()
        if (mReady) {
            val detail = viewModel.currentDetail
            if (detail != null) {
                val readTime = System.currentTimeMillis() - readStartTime
                // Progress is the 1-based chapter row over the catalog size: index 4 of 20 entries
                // gives 5 * 100 / 20 = 25.
                val progress = (findChapterPosition(detail.id) + 1) * 100.0f / mAdapter.entries.size
                val properties = JSONObject()
                properties.put("book_id", bookId.toString())
                properties.put("chapter_id", detail.id.toString())
                properties.put("chapter_code", detail.chapterCode)
                properties.put("read_progress", Math.round(progress))
                properties.put("read_chapters", viewModel.readChapterIds.size)
                properties.put("is_last_free", viewModel.isLastFreeChapter())
                properties.put("is_first_locked", viewModel.isFirstLockedChapter())
                // read_time is whole seconds since onResume set readStartTime.
                properties.put("read_time", readTime / 1000)
                properties.put("is_last_chapter", detail.nextChapter == null)
                properties.put("is_real_read", isRealRead)
                properties.put("user_first_read", viewModel.isFirstRead)
                properties.put("\$is_first_time", true)
                SensorsAnalytics.sensorsApi?.track("read_stop", properties)
                // Progress is saved only on a chapter item, on the io scheduler, with the
                // chapter's catalog index and the page view's position as an Int.
                if (binding.readerPageView.getMCurrentChapterItem() is app.ui.shared.ChapterItem) {
                    val readerViewModel = viewModel
                    val position = binding.readerPageView.getCurrentPosition()
                    val index = findChapterPosition(detail.id)
                    io.reactivex.internal.operators.completable.CompletableFromAction(
                        ReadingProgressAction(
                            readerViewModel.bookRepository, readerViewModel.bookId, detail.id, detail.name,
                            index, position.toInt()
                        )
                    ).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe()
                    app.util.helpers.WorkScheduler.scheduleReadingReport()
                }
            }
        }
        // The option is written to the reader_option preferences with apply, which writes in the
        // background.
        val sharedPreferences = requireContext().getSharedPreferences("reader_option", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        app.sameauthor.PreferenceEditAction(readerLayout.option, 23).invoke(editor)
        editor.apply()
        // Removes the pending reportRunnable and any other main-handler callbacks.
        mainHandler.removeCallbacksAndMessages(null)
        // Pairs with the registration in onResume.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(readReportReceiver)
        mAutoReadingController.pause()
    }

    /**
     * When ready, it restarts the reading-time timer after 5 s, trims readChapterIds to the
     * current chapter, restarts the read clock, sends read_start and resumes auto-reading. It
     * always schedules reportRunnable, refreshes an open exchange dialog's balance, registers the
     * READ_REPORT receiver, and reloads a locked chapter when the balance changed.
     */
    override fun onResume() {
        super.onResume()
        if (mReady) {
            startReportTimer(TimeUnit.SECONDS.toMillis(5L))
            val readChapterIds = viewModel.readChapterIds
            // An empty set stays empty; a non-empty one is cut down to the current chapter id.
            if (readChapterIds.size > 0) {
                readChapterIds.clear()
                val detail = viewModel.mCurrentChapter.detail
                if (detail != null) {
                    readChapterIds.add(detail.id)
                }
            }
            readStartTime = System.currentTimeMillis()
            SensorsAnalytics.trackReadStart(bookId.toString(), source, sourcePage, viewModel.isFirstRead)
            mAutoReadingController.resume()
        }
        mainHandler.postDelayed(reportRunnable, 300000L)
        val dialog = exchangeDialog
        if (dialog != null && dialog.isVisible) {
            dialog.updateBalance(viewModel.coinBalance)
        }
        LocalBroadcastManager.getInstance(requireContext())
            .registerReceiver(readReportReceiver, IntentFilter("elritix.intent.action.READ_REPORT"))
        if (binding.readerPageView.getMCurrentChapterItem() is LockedChapterItem) {
            val user = UserManager.currentUser()
            if (user != null) {
                val sku = paymentState.selectedSku
                // Reloads only when the user's coin or bonus differs from the selected SKU's; with
                // no selected SKU nothing happens.
                if (sku != null && (user.coin != sku.coin || user.bonus != sku.bonus)) {
                    viewModel.reloadChapter()
                }
            }
        }
    }

    /**
     * Sets up all views, listeners and subscriptions; the subscriptions go into disposables, which
     * onDestroyView clears.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        org.spongycastle.i18n.a.q(view)
        if (Build.VERSION.SDK_INT >= 28) {
            val activity = activity
            if (activity != null) {
                // Value 1 is the short-edges cutout mode, letting the window extend into a cutout
                // on the short edges.
                activity.window.attributes.layoutInDisplayCutoutMode = 1
            }
        }
        // The login view model exists only for signed-out users. The loginResult subscription
        // below is guarded by the same check, because reading the unset lateinit would throw.
        if (!UserManager.isLoggedIn()) {
            mSocialLoginViewModel = ViewModelProvider(this)[SocialLoginViewModel::class.java]
        }
        binding.readerSettingView.setOnApplyWindowInsetsListener(InsetsListener(0))
        // Created here, ahead of any banner or theme update that touches it.
        mAutoReadingController = app.download.AutoReadingController(binding.autoReadLine)
        // The toolbar menu is cleared before the more menu is added.
        binding.toolbar.menu.clear()
        binding.toolbar.m(R.menu.reader_setting_more_menu)
        binding.toolbar.setOnMenuItemClickListener(ReaderItemListener(this))
        val vibrator = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        mLoadingDialog = app.loading.LoadingDialog(requireContext())
        val rootView = getView()
        if (rootView != null) {
            androidx.core.view.OneShotPreDrawListener.add(rootView, app.concurrent.PreDrawAction(rootView, 4, this, false))
        }
        mBookmarkAdapter = BookmarkAdapter(R.layout.item_book_mark)
        binding.bookmarksList.layoutManager = LinearLayoutManager(requireContext())
        binding.bookmarksList.adapter = mBookmarkAdapter
        // The catalog tab starts selected and the bookmark tab does not.
        binding.tableContent.isSelected = true
        binding.tableMark.isSelected = false

        // Three state helpers, for the book, the bookmarks and the catalog, each with an empty
        // state and an error state whose retry goes to ReaderClickListener kinds 0, 1 and 2.
        val stateHelper = app.ui.widget.StateHelper(binding.readerStatus)
        stateHelper.bindLifecycle(viewLifecycleOwner)
        stateHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_book_not_exists))
        stateHelper.setErrorState(getString(R.string.reader_error_text_open_book_failed), ReaderClickListener(this, 0))
        mStateHelper = stateHelper

        val bookmarkHelper = app.ui.widget.StateHelper(binding.bookmarkStatusLayout)
        bookmarkHelper.bindLifecycle(viewLifecycleOwner)
        bookmarkHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.no_bookmarks))
        bookmarkHelper.setErrorState("Something went wrong", ReaderClickListener(this, 1))
        mBookmarkStateHelper = bookmarkHelper

        val catalogHelper = app.ui.widget.StateHelper(binding.readerCatalogState)
        catalogHelper.bindLifecycle(viewLifecycleOwner)
        catalogHelper.setEmptyState(R.drawable.img_list_empty_state, getString(R.string.reader_empty_text_catalog_is_empty))
        catalogHelper.setErrorState("Something went wrong", ReaderClickListener(this, 2))
        mBookIndexStateHelper = catalogHelper

        mBookmarkAdapter.setOnItemClickListener(ReaderItemListener(this))
        mBookmarkAdapter.setOnItemLongClickListener(ReaderItemListener(this))
        // The status-bar height is set on the option before the layout is handed to the page view.
        readerLayout.option.statusBarHeight = s0.ScreenInfo.statusBarHeight()
        binding.readerPageView.pageLayout = readerLayout
        applyReaderTheme()
        binding.readerSettingView.background = readerLayout.option.backgroundDrawable(requireContext())
        binding.readerSettingOutline.setBackgroundResource(
            if (readerLayout.option.theme.isNight()) R.drawable.background_reader_outline_night
            else R.drawable.background_reader_outline_normal
        )
        applyTopBarTheme()
        // This fragment and the page view both observe option changes; onOptionChanged here
        // handles the theme part.
        readerLayout.option.addObserver(this)
        readerLayout.option.addObserver(binding.readerPageView)
        // Slogan colours follow the theme; background 0 is transparent in day mode.
        binding.sloganText.setTextColor(Color.parseColor(if (readerLayout.option.theme.isNight()) "#FF414141" else "#4D333333"))
        binding.sloganText.setBackgroundColor(if (readerLayout.option.theme.isNight()) Color.parseColor("#1C1C1C") else 0)
        binding.readerPageView.setExtraViewFactory(extraViewFactory)
        binding.readerPageView.setOnChapterEndGiftAndCommentClickListener(ReaderListener(this, 5))
        val bookmarkDrawable = resources.getDrawable(R.drawable.ic_reader_menu_remove_bookmark, null)
        binding.readerPageView.setBookmarkDrawable(ui.widget.BookmarkDrawable(bookmarkDrawable))
        binding.readerPageView.setSelectedParagraphDrawable(ui.widget.SelectedParagraphDrawable())
        binding.readerPageView.setAdFree(mVipState || isAdFree)
        binding.readerPageView.setChapterEndGiftAndCommentDrawable(ui.widget.ChapterEndDrawable(requireContext(), readerLayout))
        binding.readerSettingView.setBrightness(true)
        binding.readerSettingView.setMoreLayout(false)
        binding.readerSettingView.setTheme(readerLayout.option.theme.themeId())
        binding.readerSettingView.setNightTheme(readerLayout.option.theme.isNight())
        // The saved flip animation (default 0) sets both the page view's page-turn render and the
        // setting view's choice.
        val flipAnimation = androidx.credentials.t_2.c_3.getInt("flip_animation", 0)
        binding.readerPageView.setAnimatorRender(flipAnimation)
        binding.readerSettingView.setAnimation(flipAnimation)
        binding.readerSettingView.setTextSize(readerLayout.option.textSize())
        binding.readerSettingView.setTextFont(readerSettings.textFont())
        binding.readerSettingView.setAutoReadingSpeed(readerSettings.autoReadingSpeed())
        // The catalog adapter is built from the layout option before it is set on the catalog.
        mAdapter = app.download.CatalogAdapter(requireContext(), readerLayout.option)
        binding.readerCatalog.adapter = mAdapter
        val filter = IntentFilter()
        filter.addAction("android.intent.action.BATTERY_CHANGED")
        filter.addAction("android.intent.action.TIME_TICK")
        // BATTERY_CHANGED and TIME_TICK are delivered only to receivers registered in code, as
        // here.
        requireContext().registerReceiver(batteryReceiver, filter)

        // With ON_ERROR_MISSING as the error handler, an error reaching these click subscribers
        // goes to RxJava's global error handler.
        val errorHandler = Functions.ON_ERROR_MISSING
        val emptyAction = Functions.EMPTY_ACTION
        val emptyConsumer = Functions.emptyConsumer<Any?>()
        val compositeDisposable = disposables
        // Clicks on the banner close button and the two list tabs each feed their own
        // ReaderFragmentAction kind.
        compositeDisposable.add(
            binding.adContainerClose.clicks()
                .subscribe(ActionConsumer(ReaderFragmentAction(this, 18), 13), errorHandler, emptyAction)
        )
        compositeDisposable.add(
            binding.tableContent.clicks()
                .subscribe(ActionConsumer(ReaderFragmentAction(this, 19), 14), errorHandler, emptyAction)
        )
        compositeDisposable.add(
            binding.tableMark.clicks()
                .subscribe(ActionConsumer(ReaderFragmentAction(this, 20), 15), errorHandler, emptyAction)
        )
        moreMenu.setItemClickListener(R.id.reader_menu_more_bookmark, ReaderClickListener(this, 11))
        moreMenu.setItemClickListener(R.id.reader_menu_more_report, ReaderClickListener(this, 12))
        binding.toolbar.setNavigationOnClickListener(ReaderClickListener(this, 13))
        binding.readerPageView.setOnMenuAreaClick(ReaderListener(this, 1))
        binding.readerStatus.setOnClickListener(ReaderClickListener(this, 14))
        binding.readerCatalogCurrentChapter.setOnClickListener(ReaderClickListener(this, 3))
        binding.readerCatalogPositionPointerTop.setOnClickListener(ReaderClickListener(this, 4))
        binding.readerCatalogPositionPointerBottom.setOnClickListener(ReaderClickListener(this, 5))
        binding.readerCatalog.setOnItemClickListener(CatalogItemClickListener(this, 0))
        binding.readerCatalog.setOnScrollListener(CatalogScrollListener(this))
        requireView().setOnTouchListener(ReaderTouchListener(this, 0))
        requireView().setOnFocusChangeListener(ReaderFocusListener(this, 0))
        binding.readerOverlayButton.setOnClickListener(ReaderClickListener(this, 6))
        // The listener fields are set on the page view, the setting view and the drawer, so the
        // same objects stay reachable from the fragment.
        binding.readerPageView.setReaderEventListener(readerEventListener)
        binding.readerPageView.setCallback(readerCallback)
        binding.readerSettingView.setMenuEventListener(menuEventListener)
        binding.readerSettingView.setSettingChangeListener(settingChangeListener)
        binding.readerRoot.addDrawerListener(drawerListener)
        binding.readerSettingAddLibraryText.setOnClickListener(ReaderClickListener(this, 7))
        binding.extraActionButton.setOnClickListener(ReaderClickListener(this, 8))
        binding.readerAutoReadingController.setOnClickListener(ReaderClickListener(this, 9))
        binding.nightModeToggle.setOnClickListener(ReaderClickListener(this, 10))
        // Runs after the first layout, through runWhenReady's post.
        runWhenReady(ReaderFragmentProvider(this, 23))
        // true registers recursively, so nested child fragments are covered too.
        childFragmentManager.registerFragmentLifecycleCallbacks(childFragmentCallbacks, true)

        // Each view model stream below is moved to the main thread before its action runs, except
        // where noted.
        val mainScheduler = io.reactivex.android.schedulers.AndroidSchedulers.mainThread()
        compositeDisposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                viewModel.bookState.hide().observeOn(mainScheduler),
                ActionConsumer(ReaderFragmentAction(this, 21), 21), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // distinctUntilChanged passes user info only when it differs from the last value.
        mineViewModel.userInfo.distinctUntilChanged()
            .observe(viewLifecycleOwner, ObserverAdapter(ReaderStateAction(this, 1)))
        val chapterStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.chapterState.hide().observeOn(mainScheduler),
            ResultConsumer(ReaderStateAction(this, 5), 29), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val catalogStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.catalogState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 7), 9), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        // pageState emissions are sampled over a 500-millisecond window on the computation
        // scheduler, so at most the latest state per window reaches the consumer.
        val sampledPageState = viewModel.pageState.hide().observeOn(mainScheduler).sample(
            500L, TimeUnit.MILLISECONDS, io.reactivex.schedulers.Schedulers.computation(), false
        )
        val pageStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            sampledPageState, ActionConsumer(ReaderFragmentAction(this, 12), 11), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val bookmarkStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.bookmarkState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 13), 16), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val commentStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.commentState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 22), 17), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val chapterListDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.chapterList.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 23), 18), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        // The first unlockState action runs on the emitting thread, before observeOn; the second
        // runs on the main thread.
        val unlockStateSource = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.unlockState.hide(),
            ActionConsumer(ReaderFragmentAction(this, 24), 19), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).observeOn(mainScheduler)
        val unlockStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            unlockStateSource, ActionConsumer(ReaderFragmentAction(this, 25), 20), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val giftStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.giftState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 26), 22), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val readProgressDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.readProgress.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 27), 23), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val reportResultDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            readingTimeReporter.reportResult.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 28), 24), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        // Subscribed with no consumer; its disposable still joins the group below.
        val reportStateDisposable = viewModel.reportState.hide().observeOn(mainScheduler).subscribe()
        // Event-bus items pass a filter before the action sees them.
        val filteredEvents = readerEventBus.events.hide().observeOn(mainScheduler).filter(ActionConsumer(androidx.compose.runtime.f1_2(8), 25))
        val eventBusDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            filteredEvents, ActionConsumer(ReaderFragmentAction(this, 29), 26), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val libraryStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.libraryState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderStateAction(this, 0), 27), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        // For download states the first action runs on the main thread; the filter and three maps
        // then run on the io scheduler, and the last action back on the main thread.
        val downloadSource = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.downloadState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderStateAction(this, 2), 28), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).observeOn(io.reactivex.schedulers.Schedulers.io())
        val filteredDownload = downloadSource.filter(ActionConsumer(ReaderStateAction(this, 3), 29))
        val mappedDownload = io.reactivex.internal.operators.observable.ObservableMap(
            filteredDownload, ActionFunction(androidx.compose.runtime.f1_2(9), 0)
        )
        val processedDownload = io.reactivex.internal.operators.observable.ObservableMap(
            mappedDownload, ActionFunction(ReaderStateAction(this, 4), 1)
        )
        val downloadResult = io.reactivex.internal.operators.observable.ObservableMap(
            processedDownload, ActionFunction(androidx.compose.runtime.f1_2(10), 2)
        ).observeOn(mainScheduler)
        val downloadDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            downloadResult, ActionFunction(ReaderStateAction(this, 6), 3), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val autoUnlockDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.autoUnlockState.hide().observeOn(mainScheduler),
            ActionFunction(ReaderStateAction(this, 7), 4), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val adFreeStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.adFreeState.hide().observeOn(mainScheduler),
            ResultConsumer(ReaderStateAction(this, 8), 27), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        val exchangeStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.exchangeState.hide().observeOn(mainScheduler),
            ResultConsumer(ReaderFragmentAction(this, 0), 28), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        addDisposables(
            adFreeStateDisposable,
            exchangeStateDisposable,
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                viewModel.adFreeChanged.hide().observeOn(mainScheduler),
                ActionConsumer(ReaderFragmentAction(this, 1), 0), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Signed-in users have no login view model, so no login subscription is made.
        if (!UserManager.isLoggedIn()) {
            compositeDisposable.add(
                io.reactivex.internal.operators.observable.ObservableDoOnEach(
                    mSocialLoginViewModel.loginResult.hide().observeOn(mainScheduler),
                    ActionConsumer(ReaderFragmentAction(this, 2), 1), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
                ).subscribe()
            )
        }
        val exchangeConfigDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            exchangeViewModel.configResult.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 3), 2), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        // The remaining disposables join disposables in one call; a new subscription must be added
        // to disposables too, so that onDestroyView clears it.
        compositeDisposable.addAll(
            chapterStateDisposable, pageStateDisposable, chapterListDisposable, commentStateDisposable,
            bookmarkStateDisposable, unlockStateDisposable, readProgressDisposable, reportResultDisposable,
            reportStateDisposable, eventBusDisposable, libraryStateDisposable, giftStateDisposable,
            downloadDisposable, autoUnlockDisposable, catalogStateDisposable, exchangeConfigDisposable,
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                exchangeViewModel.exchangeResult.hide().observeOn(mainScheduler),
                ActionConsumer(ReaderFragmentAction(this, 4), 3), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Error messages run their first action on the emitting thread and the second on the main
        // thread.
        val exchangeErrorSource = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            exchangeViewModel.errorMessage.hide(),
            ActionConsumer(ReaderFragmentAction(this, 5), 4), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).observeOn(mainScheduler)
        compositeDisposable.addAll(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                exchangeErrorSource, ActionConsumer(ReaderFragmentAction(this, 6), 5), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        val paymentStateDisposable = io.reactivex.internal.operators.observable.ObservableDoOnEach(
            viewModel.paymentState.hide().observeOn(mainScheduler),
            ActionConsumer(ReaderFragmentAction(this, 8), 6), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
        ).subscribe()
        addDisposables(
            paymentStateDisposable,
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                viewModel.rewardState.hide().observeOn(mainScheduler),
                ActionConsumer(ReaderFragmentAction(this, 9), 7), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // Cancel, failure and success of the social sign-in each go to their own
        // SocialAuthCallback kind.
        val authHelper = snsAuthHelper
        authHelper.onCancel = SocialAuthCallback(this, 0)
        authHelper.onFailure = SocialAuthCallback(this, 1)
        authHelper.onSuccess = SocialAuthCallback(this, 2)
        compositeDisposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                viewModel.tooltipEvent.hide().observeOn(mainScheduler),
                ActionConsumer(ReaderFragmentAction(this, 10), 8), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        compositeDisposable.add(
            io.reactivex.internal.operators.observable.ObservableDoOnEach(
                viewModel.menuEvent.hide().observeOn(mainScheduler),
                ActionConsumer(ReaderFragmentAction(this, 11), 10), emptyConsumer, emptyAction, Functions.EMPTY_ACTION
            ).subscribe()
        )
        // The reader hears its ad delegate (placements, rewards, banner states) as the rewards page does.
        adDelegate.setAdListener(this)
    }

    /**
     * Plays the gift effect from an image url.
     */
    override fun onGiftSent(url: String) {
        j.GiftEffect.playUrl(binding.giftSuccessFrame, binding.giftSuccessImage, url, this)
    }

    /**
     * Inflated with attachToRoot false, and bound to the reader views.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ReaderBinding {
        return ReaderBinding.bind(inflater.inflate(R.layout.reader_group_frag, container, false))
    }

    /** The auto-reading tip's highlight guide, once shown (ReaderSettingVisibilityTask mode 4). */
    var highlightGuide: app.dispatch3.Dispatcher? = null

    // ReaderGroupActionHandler's names: the view model, the page layout, the bookmark list's
    // switch, the cover items' library mark and the ad delegate.
    val mReadViewModel: ReaderViewModel get() = readerViewModel
    fun getReaderLayout() = readerLayout
    var mBookmarkVisible = false
    fun updateCoverItems(inLibrary: Boolean) = setInLibrary(inLibrary)
    val adFragment: AdDelegateFragment get() = adDelegate

    /** Cleared when the rewarded ad-free offer had no ad to show. */
    var isRewardedAdWatched = false

    /** The social sign-in the reader's Facebook button starts (ReaderFragmentProvider kind 11 builds it). */
    val reportFunctionLazy: Lazy<group.deny.snsauth.AuthManager> =
        lazy { ReaderFragmentProvider(this, 11).invoke() as group.deny.snsauth.AuthManager }

    /** The user's view model, under the name the selected-text comment asks whether someone is signed in. */
    val accountViewModel get() = mineViewModel
    fun userViewModel() = mineViewModel

    /** Set as the paragraph tooltip's action starts (ReaderClickListener kind 0), ahead of the login it may open. */
    @JvmField
    var isFirstResume = false

    /** Runs [starter] for a signed-in reader, else opens the login (the throttled form, as the page taps use it). */
    fun runAfterLogin(source: Int?, bookId: String?, starter: () -> Any?) = runIfLoggedInThrottled(source, bookId, starter)

    /** The reader settings' view model, under the name the night-mode button reads the theme by. */
    fun themeViewModel() = readerSettings

    /** Whether a forced ad still covers the text (started on an earlier page change, for its seconds). */
    val isCoverShown: Boolean
        get() = binding.readerPageView.shield

    /**
     * The page was turned ([manual]: by hand) before a forced ad's time ran: that ad is skipped and
     * its cover lifted, so the next page change may start a forced ad again.
     */
    fun onPageChangeReader(manual: Boolean) {
        // Lifts the cover whatever manual is, so isCoverShown reads false afterwards.
        binding.readerPageView.shield = false
    }
}
