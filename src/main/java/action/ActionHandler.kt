package action

/** The ad-link timer's end handler, under the name ReaderGroupDelegate casts its kind-5 delegate to. */
typealias ActionHandler = app.adlink.TimerEndHandler
