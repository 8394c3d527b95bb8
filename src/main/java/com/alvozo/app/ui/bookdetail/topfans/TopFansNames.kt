package com.alvozo.app.ui.bookdetail.topfans

/** The view model's result consumer under the name the top fans view model gives it. */
typealias TopFansViewModelConsumer = TopFansStateConsumer
