package app.search

/** The search page's mapping to its books (ResultMapper kind 2) under the hint request's name. */
typealias BookMapper = ResultMapper
