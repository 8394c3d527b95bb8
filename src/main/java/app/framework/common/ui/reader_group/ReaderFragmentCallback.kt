package app.framework.common.ui.reader_group

/**
 * The chapter-end taps' login-guarded starters (4 the gift dialog, 5 the chapter comment dialog,
 * 6 the exchange panel) are ReaderGroupAction2's cases under ReaderGestureListener's name.
 */
typealias ReaderFragmentCallback = ReaderGroupAction2
