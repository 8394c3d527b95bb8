package app.data

/** The preference repository's sources under the name the reading preference screen reads. */
typealias PreferenceDataHolder = prefs.PreferenceStore
