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
