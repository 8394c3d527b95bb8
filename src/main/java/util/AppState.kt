package util

import java.text.NumberFormat
import java.util.Currency

/** Prices as the payment screens show them. */
object AppState {
    /**
     * [price] in the currency of [currencyCode] (an ISO 4217 code such as "USD"), formatted for the
     * device's locale, e.g. "$19.99". A code the platform does not know gives the code and the
     * amount, e.g. "XYZ 19.99".
     */
    @JvmStatic
    fun formatPrice(currencyCode: String, price: Float): String =
        try {
            NumberFormat.getCurrencyInstance().apply { currency = Currency.getInstance(currencyCode) }
                .format(price.toDouble())
        } catch (e: IllegalArgumentException) {
            "$currencyCode ${"%.2f".format(price)}"
        }
}
