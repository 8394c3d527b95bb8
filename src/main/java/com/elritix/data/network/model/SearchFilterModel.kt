package com.elritix.data.network.model

/**
 * The search filter data the API returns; callers read none of its fields yet.
 */
class SearchFilterModel
