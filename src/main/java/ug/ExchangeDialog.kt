package ug

/** The reader's name for the voucher exchange dialog. */
typealias ExchangeDialog = reward.ExchangeDialog
