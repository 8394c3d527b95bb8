package app.factory

/**
 * A screen's lazily made value under the name the reading preference screen gives it:
 * DispatchingInvoker, whose kind 19 is that screen's view model.
 */
typealias ScopedInitializer = app.emailbind.DispatchingInvoker
