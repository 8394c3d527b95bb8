package app.model

/**
 * The exchange page: the balances and the products that can be exchanged.
 */
data class ExchangeMallList(
    val balance: Int,
    val voucherBalance: Int,
    val headerData: ExchangeHeaderData,
    val exchangeList: List<ExchangeData>,
    val totalBalance: Int
)
