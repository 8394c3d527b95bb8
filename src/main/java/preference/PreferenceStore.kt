package preference

/** The app's key-value cache under the name the search hints give it. */
typealias PreferenceStore = prefs.PreferenceStore
