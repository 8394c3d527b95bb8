package com.alvozo.app.ui.home

/**
 * A request's error fallback under the name the sign-in flows give it: HomeCallbacks' apply turns
 * the failure into a LoadResult in ErrorState (code and description) for every mode but 2.
 */
typealias ErrorFallback = HomeCallbacks
