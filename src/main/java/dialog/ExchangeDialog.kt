package dialog

// The exchange dialog under the name this package's callers give it.
typealias ExchangeDialog = reward.ExchangeDialog
