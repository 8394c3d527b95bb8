package com.elritix.data.network.model

/**
 * The wallet details data the API returns; callers read none of its fields yet.
 */
class WalletDetailsModel
