package app.channel

/*
 * The channel page's classes under the other names their callers give them.
 */

/** The channel fragment's stream handler by kind (0 pages, 1 tab taps, 2 top tags, 3 errors, 4 the list). */
typealias HomeFragmentObserver = HomeEventHandler

/** The section request steps by kind (2 ranking to books, 3 failure, 4 success). */
typealias ChannelSectionCallbacks = HomeLoadFunction

/** The channel load steps by mode (0 rebuild items, other modes forward to the list stream). */
typealias ChannelCallbacks = HomeUpdateFunction

/**
 * HomeActionDispatcher under the name the channel page's delayed and chained steps use (its kinds
 * 0 the fragment's handler, 8 the page mapper, 9 the load step, 10/11 the section steps).
 */
typealias DelayedDispatch = HomeActionDispatcher

/** The section request steps under the name HomeActionDispatcher casts them to. */
typealias HomeDataHandler = HomeLoadFunction

/** The channel load steps under the name HomeActionDispatcher casts them to. */
typealias HomeResultHandler = HomeUpdateFunction

/** The discover page that hosts the channel pages, under the name the channel page reads its argument keys from. */
typealias DiscoverContainerFragment = com.alvozo.app.ui.discover.DiscoverFragment

/** The book and top-tag exposure handler by kind (0 a recommend in view, 1 a top-tag book), under the name the channel page sets it by. */
typealias BookVisibilityListener = HomeRecommendHandler
