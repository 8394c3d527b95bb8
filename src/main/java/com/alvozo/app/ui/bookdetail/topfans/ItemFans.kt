package com.alvozo.app.ui.bookdetail.topfans

/** A fan of the ranking under the name the top fans screen gives it. */
typealias ItemFans = app.model.BookReward
