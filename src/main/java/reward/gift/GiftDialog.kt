package reward.gift

/** The gift-sending sheet, under the name the reader gives it. */
typealias GiftDialog = SendGiftDialogFragment
