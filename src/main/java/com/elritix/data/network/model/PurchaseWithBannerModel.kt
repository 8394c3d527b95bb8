package com.elritix.data.network.model

/**
 * The purchase with banner data the API returns; callers read none of its fields yet.
 */
class PurchaseWithBannerModel
