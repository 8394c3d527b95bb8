package com.elritix.data.network.model

/**
 * The discount reduction info data the API returns; callers read none of its fields yet.
 */
class DiscountReductionInfoModel
