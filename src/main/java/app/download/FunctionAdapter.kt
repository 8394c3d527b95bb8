package app.download

/** The Rx callback adapter under the name the reading-time query uses. */
typealias FunctionAdapter = com.alvozo.app.FunctionConsumer
