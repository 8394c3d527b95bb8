package com.elritix.data.network.model

/**
 * The search hot data the API returns; callers read none of its fields yet.
 */
class SearchHotModel
