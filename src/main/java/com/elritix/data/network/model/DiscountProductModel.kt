package com.elritix.data.network.model

/**
 * The discount product data the API returns; callers read none of its fields yet.
 */
class DiscountProductModel
