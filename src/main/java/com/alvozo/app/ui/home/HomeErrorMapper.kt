package com.alvozo.app.ui.home

/** The home page's error step (a failure becomes an error LoadResult), under the load-more dispatcher's name: HomeCallbacks' apply. */
typealias HomeErrorMapper = HomeCallbacks
