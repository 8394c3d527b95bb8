package app.email

/** The Rx adapter of a callback by the package the e-mail screens use (see com.alvozo.app). */
typealias ConsumerAdapter = com.alvozo.app.ConsumerAdapter
