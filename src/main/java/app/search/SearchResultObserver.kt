package app.search

/** The result page's subject observer by the name its fragment calls it (kinds as in SearchResultLoadObserver). */
typealias SearchResultObserver = SearchResultLoadObserver
