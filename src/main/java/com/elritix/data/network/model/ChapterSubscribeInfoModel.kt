package com.elritix.data.network.model

/**
 * The server's unlock info for one chapter (v1/chapter.subscribe_tips2): its price after the book's
 * discount and before it, the discount, the user's coins and vouchers (premium) and their sum, whether
 * they cover the price and whether the chapter is already bought.
 */
data class ChapterSubscribeInfoModel(
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val price: Int = 0,
    val originPrice: Int = 0,
    val discount: Int = 0,
    val coin: Int = 0,
    val premium: Int = 0,
    val balance: Int = 0,
    val enough: Boolean = false,
    val subscribed: Boolean = false,
)
