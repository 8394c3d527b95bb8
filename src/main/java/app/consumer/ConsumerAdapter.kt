package app.consumer

/** The Rx adapter of a callback by the package some callers import (see com.alvozo.app). */
typealias ConsumerAdapter = com.alvozo.app.ConsumerAdapter
