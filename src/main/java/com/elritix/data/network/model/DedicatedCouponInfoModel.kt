package com.elritix.data.network.model

/**
 * The dedicated coupon info data the API returns; callers read none of its fields yet.
 */
class DedicatedCouponInfoModel
