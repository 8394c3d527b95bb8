package app.rx.wrapper

/** The Rx callback adapter under the name the search suggestions use. */
typealias CallbackAdapter = com.alvozo.app.FunctionConsumer
