package com.alvozo.app.ui.gift.giftwall

/**
 * The paging state of the gift wall: the first page is loading, a page has come in ([Success]
 * with its item count, then [LoadingFinish], or [LoadAll] when it was the last), or a load failed.
 */
sealed class Status {
    object Refreshing : Status()
    object LoadingFinish : Status()
    object LoadAll : Status()
    object Error : Status()
    class Success(val number: Int) : Status()
}
