package events

// The exchange dialog's offer under the name the detail screen gives it.
typealias EventExchange = request.ExchangeRequest
