package app.rx.adapter

/** The Rx callback adapter under the name the search suggestions use. */
typealias FunctionAdapter = com.alvozo.app.FunctionConsumer
