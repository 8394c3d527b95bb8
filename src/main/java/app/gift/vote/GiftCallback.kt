package app.gift.vote

/** Told by the gift and vote dialog what was sent: a vote of coins, or a gift (its animation url). */
interface GiftCallback {
    fun onVoteSent(coins: Int)

    fun onGiftSent(url: String)
}
