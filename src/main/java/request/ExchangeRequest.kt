package request

/**
 * What the exchange dialog offers: the user's vouchers (premium) against the price of what it
 * unlocks; chapterNum is the end of a download, adFree the ad-free offer, name what is unlocked,
 * type the exchange's kind (1 download, 2 auto reading, 4 the book's ads removed).
 */
class ExchangeRequest(
    @JvmField val premium: Int,
    @JvmField val price: Int,
    @JvmField val chapterNum: Int?,
    @JvmField val adFree: Any?,
    @JvmField val name: String?,
    @JvmField val type: Int
)
