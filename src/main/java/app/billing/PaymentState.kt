package app.billing

/**
 * The reader's payment state for a locked chapter: the products and payment channels offered,
 * the channel picked, what unlocking the chapter on screen costs ([priceState], kept by the
 * reader as unlock pages come), and the balance the user had when the product was picked.
 */
class PaymentState(val products: List<SkuWrapper>, val channels: List<Any>, var channel: String) {
    var priceState: UnlockPriceState? = null
    var selectedSku: Balance? = null

    /** Coins and bonus (vouchers) of the user. */
    data class Balance(val coin: Int, val bonus: Int)
}
