package app.transform

/** The request's error step (kind 7: a failure goes on as its callback makes of it) by the name the change-email request uses. */
typealias TransformerAdapter = app.rxsupport.ApiErrorMapper
