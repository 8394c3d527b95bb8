package com.elritix.data.network.model

/**
 * The coupon popup data the API returns; callers read none of its fields yet.
 */
class CouponPopupModel
