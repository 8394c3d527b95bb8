package com.elritix.data.search.network.model.request

/** The search screens' name for the request body ApiService takes (one class, two packages). */
typealias SearchModel = com.elritix.data.network.request.SearchModel
