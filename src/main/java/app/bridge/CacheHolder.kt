package app.bridge

/** The app's key-value cache under the name the splash-activity cacher gives it. */
typealias CacheHolder = prefs.PreferenceStore
