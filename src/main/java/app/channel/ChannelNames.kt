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

/** The Rx callback adapter under the name the channel page uses. */
typealias DelayedDispatch = com.alvozo.app.FunctionConsumer

/** The section request steps under the name HomeActionDispatcher casts them to. */
typealias HomeDataHandler = HomeLoadFunction

/** The channel load steps under the name HomeActionDispatcher casts them to. */
typealias HomeResultHandler = HomeUpdateFunction
