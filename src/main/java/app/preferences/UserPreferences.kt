package app.preferences

/**
 * The reader's chosen section as the search requests read it: the search store holds the app's
 * key-value cache, whose section (1 until one is chosen) is this.
 */
typealias UserPreferences = prefs.PreferenceStore
