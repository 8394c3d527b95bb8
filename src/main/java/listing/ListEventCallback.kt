package listing

/** The genre list's result handler, under the name ReaderGroupDelegate casts its kind-16 delegate to. */
typealias ListEventCallback = app.genre.filter.ResultHandler
