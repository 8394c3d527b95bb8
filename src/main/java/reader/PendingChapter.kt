package reader

/** The recommendation the reader keeps to offer on leaving the book (the exit recommend the view model loads). */
typealias PendingChapter = app.model.ExitReaderRecommend
