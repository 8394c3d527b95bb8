package group.deny.snsauth

/** The reader's name for the social sign-in manager (ReaderFragmentProvider kind 11). */
typealias SnsAuthHelper = AuthManager
