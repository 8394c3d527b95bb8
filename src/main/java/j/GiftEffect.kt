package j

/** The reader's name for the gift-sent effect (gift.GiftAnimations). */
typealias GiftEffect = gift.GiftAnimations
