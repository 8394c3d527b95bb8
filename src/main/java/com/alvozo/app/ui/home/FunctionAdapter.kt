package com.alvozo.app.ui.home

/**
 * The home feed's Rx callback adapter by kind, under the name its view models use: it is
 * DelegatingCallback (13-15 and 22/23 the section updaters, 16/19 the result handlers, 21 the
 * top-tag search, 17/20 the book detail mappers).
 */
typealias FunctionAdapter = DelegatingCallback
