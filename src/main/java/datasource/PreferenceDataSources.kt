package datasource

/**
 * The preference repository's sources (local and remote), which ServiceLocator hands it as its
 * preference store.
 */
typealias PreferenceDataSources = prefs.PreferenceStore
