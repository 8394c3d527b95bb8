package app.home

/** The home channels row's tap listener under the name the dispatcher gives it (listing.ChannelTouchListener). */
typealias ChannelClickListener = listing.ChannelTouchListener
