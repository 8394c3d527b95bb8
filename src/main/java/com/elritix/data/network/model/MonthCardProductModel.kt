package com.elritix.data.network.model

/**
 * The month card product data the API returns; callers read none of its fields yet.
 */
class MonthCardProductModel
