package com.alvozo.app.ui.bookdetail

/**
 * The one-argument result steps by index (BookDetailMapper, each a value to its load result),
 * under the name the home page's callback adapter casts them to.
 */
typealias BookDetailHandler = BookDetailMapper
