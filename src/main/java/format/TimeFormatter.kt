package format

/** The comment detail dialog's guide popup (a Dispatcher in its highlight role) under the name the dialog gives it. */
typealias TimeFormatter = app.dispatch3.Dispatcher
