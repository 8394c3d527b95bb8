package com.alvozo.app.ui.library

/** The library's result mapper under the name the rewards pipelines give it (same kinds). */
typealias LibraryResultMapper = LibraryStateMapper
