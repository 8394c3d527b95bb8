package model

/** The reader's chapter load result, as ChapterResultMapper names it (ChapterReadCallable's app.model.ChapterResult). */
typealias ChapterLoadResult = app.model.ChapterResult
