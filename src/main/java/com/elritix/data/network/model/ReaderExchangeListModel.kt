package com.elritix.data.network.model

/**
 * What the reader's exchange panel offers: the balance, the consumable services and the ad-free
 * package.
 */
data class ReaderExchangeListModel(
    val balance: Int = 0,
    val consumeData: ConsumeModel = ConsumeModel(),
    val adFreeData: AdFreeExchangeModel = AdFreeExchangeModel(),
)
