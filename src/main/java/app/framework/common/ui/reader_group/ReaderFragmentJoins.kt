package app.framework.common.ui.reader_group

import androidx.drawerlayout.widget.DrawerLayout

// ReaderGroupFragment names its own listeners by these names; each is the package's class that
// does that job (the catalog's clicks and scrolling, the page's touch and focus, the child dialogs'
// lifecycle, the setting panel's insets, the toolbar menu and the bookmark list).

typealias CatalogItemClickListener = ReaderGroupItemClickListener
typealias CatalogScrollListener = ReaderGroupScrollListener
typealias ReaderTouchListener = ReaderGroupTouchListener
typealias ReaderFocusListener = ReaderGroupFocusListener
typealias ChildFragmentCallbacks = ReaderGroupFragmentCallbacks
typealias InsetsListener = ReaderInsetsListener
typealias ReaderItemListener = BookmarkMenuListener

/** Closes the catalog drawer. */
fun DrawerLayout.c() = closeDrawers()

/** The reader's options take their observers as the settings' listeners. */
fun preferences.ReaderSettings.addObserver(observer: preferences.SettingsListener) = addListener(observer)

// The exchange dialog's buttons under the reader's names: earn more vouchers, log in, exchange.
var reward.ExchangeDialog.onExchangeClick: ((exchange.ExchangeResult) -> Any?)?
    get() = onEarnRewards
    set(value) { onEarnRewards = value }
var reward.ExchangeDialog.onDismiss: (() -> Any?)?
    get() = onLogin
    set(value) { onLogin = value }
var reward.ExchangeDialog.onRetry: ((exchange.ExchangeResult) -> Any?)?
    get() = onExchange
    set(value) { onExchange = value }

/** The voucher balance shown by the exchange dialog, after it changed elsewhere. */
fun reward.ExchangeDialog.updateBalance(premium: Int) = setPremium(premium)

/** The sign-in manager's cancel, failure and success callbacks of the reader (kinds 0, 1, 2). */
typealias SocialAuthCallback = SocialLoginCallback

// Members of other packages' classes under the names the fragment reads them by (no imports in
// the fragment's lines).
fun app.ui.widget.PopupMenuHelper.setItemClickListener(viewId: Int, listener: android.view.View.OnClickListener) =
    setOnItemClickListener(viewId, listener)
val app.download.ReadTimeViewModel.reportResult get() = timeSubject
val app.download.BookViewModel.events get() = subject
val com.alvozo.app.ui.login.LoginViewModel.loginResult get() = eventSubject
val app.model.Book.latestChapterId: Int get() = lastChapterId

/** A behaviour subject's latest value. */
fun <T : Any> io.reactivex.subjects.BehaviorSubject<T>.i(): T? = value

// The exchange offers (ExchangeConfig) under the names the fragment reads them by.
val app.model.ReaderExchangeList.options get() = consumeData
val app.model.ReaderExchangeList.bookAdFree get() = adFreeData
val app.model.ConsumeData.autoReading get() = autoRead
val app.model.ConsumeData.other get() = audioBook
val app.model.ConsumeItemData.name get() = key

/** A locked chapter on screen is its unlock page. */
typealias LockedChapterItem = UnlockPageItem

// The bookmark list's colours under the fragment's theme names: night mutes the text, an image
// theme takes the other divider colour.
var com.alvozo.app.ui.reader.mark.BookmarkAdapter.isNight: Boolean
    get() = muted
    set(value) {
        muted = value
    }
var com.alvozo.app.ui.reader.mark.BookmarkAdapter.isImageTheme: Boolean
    get() = showDivider
    set(value) {
        showDivider = value
    }

// An ad placement's settings under the reader's names: shown every loopNum (chapters or pages,
// by loopUnit); the rewarded ad-free minutes, and the times it may and did show.
val ad.pool.AdConfig.frequency: Int get() = loopNum
val ad.pool.AdConfig.firstPosition: String get() = loopUnit
val ad.pool.AdConfig.frequencyType: String get() = loopUnit
val ad.pool.AdConfig.rewardMinutes: Int get() = timeReward
val ad.pool.AdConfig.maxTimes: Int get() = totalNum
val ad.pool.AdConfig.usedTimes: Int get() = showNum

/** Puts a menu on the toolbar. */
fun androidx.appcompat.widget.Toolbar.m(menuRes: Int) = inflateMenu(menuRes)

/** The app's settings preferences (t_2.b), as the reader reads its page-turn animation there. */
val androidx.credentials.t_2.c_3: android.content.SharedPreferences get() = androidx.credentials.t_2.b

// The gift-sent effect (GiftEffect) in the form the reader calls it: a voted amount or a gift's picture.
fun gift.GiftAnimations.play(frame: android.view.View, image: android.widget.ImageView, amount: Int, owner: androidx.fragment.app.Fragment) =
    playGiftAmount(frame, image, amount, owner)
fun gift.GiftAnimations.playUrl(frame: android.view.View, image: android.widget.ImageView, url: String, owner: androidx.fragment.app.Fragment) =
    playGiftImage(frame, image, url, owner)

// Glide's request builder under its short names (apply, error, placeholder, transition).
fun <T> com.bumptech.glide.RequestBuilder<T>.b(options: com.bumptech.glide.request.BaseRequestOptions<*>): com.bumptech.glide.RequestBuilder<T> =
    apply(options)
fun <T> com.bumptech.glide.RequestBuilder<T>.f(resId: Int): com.bumptech.glide.RequestBuilder<T> = error(resId)
fun <T> com.bumptech.glide.RequestBuilder<T>.l(resId: Int): com.bumptech.glide.RequestBuilder<T> = placeholder(resId)
fun <T> com.bumptech.glide.RequestBuilder<T>.I(options: com.bumptech.glide.TransitionOptions<*, in T>): com.bumptech.glide.RequestBuilder<T> =
    transition(options)

/** Adds a subscription to the composite (its short name). */
fun io.reactivex.disposables.CompositeDisposable.b(disposable: io.reactivex.disposables.Disposable) = add(disposable)

// The exchange view model under the reader's names: the offers load into exchangeListSubject,
// voucher exchanges (download, auto reading) report to consumeSubject and the book's ad-free
// exchange to freeAdSubject.
fun com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.loadConfig() = loadExchangeList()
val com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.configResult get() = exchangeListSubject
val com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.exchangeResult get() = consumeSubject
val com.alvozo.app.ui.rewards.exchange.ExchangeViewModel.errorMessage get() = freeAdSubject

/** The page layout's settings, as the reader's listeners change them. */
val render.layout.PageRenderer.prefs: preferences.ReaderSettings get() = settings

fun app.theme.ReaderTheme.isNightMode(): Boolean = isNight()

// A chapter's neighbours under the page listener's names.
val chapter.ReaderChapter.previousId: Int? get() = prevChapterId
val chapter.ReaderChapter.secondId: Int? get() = nextChapterId

/** The reader's error dialog's buttons and its cancel (DialogClickListener / DialogCancelListener modes 0, 1). */
typealias ReaderDialogClickListener = DialogClickListener
typealias ReaderDialogCancelListener = DialogCancelListener

/** The free download's chapter count (-1 the whole book), as the download check reads it. */
val app.model.FreeChapterDownload.count: Int get() = chapterNum

/** The reward center for a book, under the name the unlock page opens it by. */
fun com.alvozo.app.ui.rewards.RewardsActivity.Companion.buildIntent(context: android.content.Context, bookId: String?) =
    newIntent(context, bookId)

// The bookmark and reading-history writes under the names the menu and the fragment give them:
// ReaderSaveTask kind 0 saves a bookmark, kind 1 the reading history; ReaderDatabaseTask kind 0
// deletes the bookmarks at a chapter's positions.
typealias AddBookmarkAction = ReaderSaveTask
typealias ReadingProgressAction = ReaderSaveTask
typealias DeleteBookmarksAction = ReaderDatabaseTask

// The view model's chapter loading steps under the names it gives them: the title page
// (ChapterLoadCallback kind 0), a preloaded chapter's pages (ChapterResultHandler kind 0), and
// a loaded chapter's detail, comments and download list put in the caches (ChapterResultMapper).
typealias EmptyChapterMapper = ChapterLoadCallback
typealias ChapterLoadedHandler = ChapterResultHandler
typealias ChapterCallback = ChapterResultMapper

// Where the user stopped reading a book (its extension), under the names the opening reads:
// the chapter, the place in it, and auto-buy (which the opening load takes as its preload flag).
val app.model.BookExtension.readChapterId: Int get() = chapterId
val app.model.BookExtension.position: Int get() = chapterPosition
val app.model.BookExtension.progress: Boolean get() = autoSubscribe

// A chapter's detail in the getter form the menu reads it in.
fun com.elritix.domain.model.ChapterDetail.getNextChapter() = nextChapter
fun com.elritix.domain.model.ChapterDetail.getChapterCode() = chapterCode
fun com.elritix.domain.model.ChapterDetail.getVip() = vip
fun com.elritix.domain.model.ChapterDetail.getName() = name

/** Closes the toolbar's "more" popup. */
fun app.ui.widget.PopupMenuHelper.hide() = dismiss()

/** A string of the app's resources (core's ContextCompat.getString, which this core version lacks). */
fun contextString(context: android.content.Context, resId: Int): String = context.getString(resId)

/** The chapter the user last read in the book, as the opening reads it. */
val app.model.BookExtension.lastChapterId: Int get() = chapterId

/** The bookmark list's delete confirmation: ReaderDeferredAction kind 0 deletes the bookmark at the position. */
typealias ReaderDialogListener = ReaderDeferredAction
