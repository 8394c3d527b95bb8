package repository

/** The comment repository, under the name the chapter comment loader is given it by. */
typealias ActionProvider = app.dispatch3.Dispatcher
