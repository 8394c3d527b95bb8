package app.preference

/**
 * The reading preferences' request steps by kind (ReadingPreferenceCallbacks), under the name the
 * channel page's adapter casts them to (its types 17 and 18).
 */
typealias PreferenceActionHandler = ReadingPreferenceCallbacks
