package com.alvozo.app.ui.bookdetail.topfans

// A fan of the ranking and the view model's result consumer under the names the top fans screen
// gives them.
typealias ItemFans = app.model.BookReward
typealias TopFansViewModelConsumer = TopFansStateConsumer
