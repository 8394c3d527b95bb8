package com.alvozo.app.ui.main

/**
 * The main screen's handler under the name its view model uses: kind 0 handles a version check's
 * result for MainActivity, any other kind tests whether a channel has the captured id.
 */
typealias FragmentCallback = VersionCheckHandler
