package com.alvozo.app.ui.library

/** The shelf's view model under the name ReaderGroupTask's kind 1 casts to. */
typealias LibraryViewModel = LibraryShelfViewModel
