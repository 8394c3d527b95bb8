package o2

/** The reader's name for what the exchange dialog offers. */
typealias ExchangeInfo = request.ExchangeRequest
