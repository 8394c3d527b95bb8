package com.elritix.data.network.model

/**
 * The exchange mall: the user's balance and vouchers, the header and the items on offer.
 */
data class ExchangeListModel(
    val balance: Int = 0,
    val voucherBalance: Int = 0,
    val headerData: ExchangeHeaderModel = ExchangeHeaderModel(),
    val exchangeList: List<ExchangeItemModel> = emptyList(),
)
