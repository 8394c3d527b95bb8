package group.deny.snsauth

/** The reader's name for the social sign-in manager (ReaderGroupAction3 kind 11). */
typealias SnsAuthHelper = AuthManager
