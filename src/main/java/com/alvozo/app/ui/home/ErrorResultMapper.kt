package com.alvozo.app.ui.home

/** The error handler that turns a failure into an error result: HomeCallbacks' apply. */
typealias ErrorResultMapper = HomeCallbacks
