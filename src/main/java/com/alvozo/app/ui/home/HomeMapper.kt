package com.alvozo.app.ui.home

/** The error handler that turns a failed claim into an error result: HomeCallbacks' apply. */
typealias HomeMapper = HomeCallbacks
