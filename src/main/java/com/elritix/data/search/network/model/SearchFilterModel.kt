package com.elritix.data.search.network.model

/**
 * The filters a search can use.
 */
class SearchFilterModel
