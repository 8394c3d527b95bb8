package app.model

/** The reader's name for its exchange offers: the voucher balance, the consumable items and the book's ad-free offer. */
typealias ExchangeConfig = ReaderExchangeList
