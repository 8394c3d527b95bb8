package com.elritix.data.network.model

/**
 * The discount info data the API returns; callers read none of its fields yet.
 */
class DiscountInfoModel
