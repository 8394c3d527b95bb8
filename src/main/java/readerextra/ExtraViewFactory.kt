package readerextra

/** Tells a reader page how tall the view over a page of each style is: the page height calculator. */
typealias ExtraViewFactory = pagelayout.PageHeightCalculator
