package preferencesource

/**
 * The reading preferences' local source: the app's key-value cache, whose moshiProvider is the
 * book cache store the stored selection is parsed with.
 */
typealias PreferenceLocalSource = prefs.PreferenceStore
