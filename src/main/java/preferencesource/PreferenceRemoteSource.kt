package preferencesource

/** The reading preferences' remote source by the package the upload worker imports. */
typealias PreferenceRemoteSource = app.data.remote.PreferenceRemoteSource
