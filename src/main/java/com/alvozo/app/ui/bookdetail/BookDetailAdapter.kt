package com.alvozo.app.ui.bookdetail

/** com.elritix.data.FunctionAdapter under the name the book detail's requests give it. */
typealias BookDetailAdapter = com.elritix.data.FunctionAdapter
