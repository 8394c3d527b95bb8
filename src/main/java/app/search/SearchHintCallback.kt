package app.search

/**
 * The book-name hints' consumer: SearchSuggestionAction's (keyword, viewModel) form, kind 0, which
 * puts the typed keyword ahead of the matching books (MultiCallback kind 27 hands it the list).
 */
typealias SearchHintCallback = SearchSuggestionAction
