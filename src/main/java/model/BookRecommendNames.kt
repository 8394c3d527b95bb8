package model

/** The detail page's recommendation types under the names this package's callers use. */
typealias BookCounter = recommendation.BookCounter
typealias BookUpdate = recommendation.BookUpdate

/** The top books of a detail page, as WeakReferenceRegistry keeps them for the detail to open with. */
typealias Listener = app.model.BookDetailViewPagerInfo

/** A reason of the book report dialog, as the detail's report step reads the list. */
typealias ReportInfo = app.model.TortBookInfo

/** The answer of a block or report request (the server's message), as the detail's result mapper wraps it. */
typealias OperationResult = app.model.Message
