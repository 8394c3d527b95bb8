package app.search

/** The service locator under the name the search-result pages' factories use. */
typealias Injector = app.locator.ServiceLocator
