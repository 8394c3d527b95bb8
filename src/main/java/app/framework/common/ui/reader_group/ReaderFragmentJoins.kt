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
