package com.alvozo.app.ui.home

/*
 * The home feed's handlers under the other names DelegatingCallback and its callers give them.
 */

/** The home page's stream handler by mode (DelegatingCallback's kinds 5 to 12). */
typealias HomeStateHandler = HomeStateConsumer

/** The section updaters by branch (DelegatingCallback's kinds 13 to 15 and 22 to 24). */
internal typealias HomeListHandler = HomeSectionUpdater

/** DelegatingCallback under the name the home page's lazy values use. */
typealias CallbackConsumer = DelegatingCallback
