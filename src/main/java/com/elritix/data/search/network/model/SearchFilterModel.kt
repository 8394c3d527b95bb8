package com.elritix.data.search.network.model

/** The filters a search can use: the search API's filter model under the search package's name. */
typealias SearchFilterModel = com.elritix.data.network.model.SearchFilterModel
