package page

/** A chapter whose text the server gave, under the name the reader's page selection checks it by. */
typealias LoadedChapter = app.billing.ChapterRequest
