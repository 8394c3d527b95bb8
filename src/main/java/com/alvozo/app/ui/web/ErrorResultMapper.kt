package com.alvozo.app.ui.web

/** The error handler that turns a failure into an error result: HomeCallbacks' apply. */
typealias ErrorResultMapper = com.alvozo.app.ui.home.HomeCallbacks
