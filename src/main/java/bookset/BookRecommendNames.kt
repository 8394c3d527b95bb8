package bookset

/** The detail page's recommendation types under the names this package's callers use. */
typealias BookCounter = recommendation.BookCounter
typealias BookUpdate = recommendation.BookUpdate
