package com.alvozo.app.ui.reader.end

/**
 * The end page's classes under the names the book detail's click listener (FragmentClickListener,
 * kind 3) gives them.
 */

/** The end page's result handler: the view model's subjects fed by kind (1 a book, 2 a failure). */
typealias EndResultHandler = EndEventHandler2

/** A handler as an Rx consumer (kind 0: an EndEventHandler2). */
typealias EndStateConsumer = EndForwarder

/** The end page's login-gated actions (6 and 7 open the gift dialog). */
typealias EndTask = EndLazyFactory
