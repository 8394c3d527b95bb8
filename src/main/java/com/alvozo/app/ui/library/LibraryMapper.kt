package com.alvozo.app.ui.library

/** The rewards tab's result mappers under the name its claim chain gives them. */
typealias LibraryMapper = LibraryStateMapper
