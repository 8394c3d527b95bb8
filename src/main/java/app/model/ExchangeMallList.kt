package app.model

/**
 * exchangeList holds Any, so each element's type must be checked before use.
 */
data class ExchangeMallList(
    val balance: Int,
    val voucherBalance: Int,
    val headerData: ExchangeHeaderData,
    val exchangeList: ArrayList<Any>,
    val totalBalance: Int
)
