package prefetch

/** A chapter the reader asks for, as handed on to the reader view: the loaded chapter's form. */
typealias ChapterRequest = page.PageLoadResult
