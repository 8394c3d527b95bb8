package com.elritix.data

/** The reader's name for BookmarkDataSource (built on the store with a variant; it reads a chapter's bookmarks). */
typealias StoreRepository = BookmarkDataSource
