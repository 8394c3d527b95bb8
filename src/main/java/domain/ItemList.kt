package domain

/** One page of a list (Pagination, whose items the search results read) under the name the channel page's search step casts it to. */
typealias ItemList = app.model.Pagination
