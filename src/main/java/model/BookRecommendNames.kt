package model

/** The detail page's recommendation types under the names this package's callers use. */
typealias BookCounter = recommendation.BookCounter
typealias BookUpdate = recommendation.BookUpdate

/** The top books of a detail page, as WeakReferenceRegistry keeps them for the detail to open with. */
typealias Listener = app.model.BookDetailViewPagerInfo
