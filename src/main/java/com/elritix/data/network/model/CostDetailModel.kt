package com.elritix.data.network.model

/**
 * The cost detail data the API returns; callers read none of its fields yet.
 */
class CostDetailModel
