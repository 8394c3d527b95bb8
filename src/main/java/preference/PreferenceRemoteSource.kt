package preference

/** The reading preferences' remote source by the package the save worker imports. */
typealias PreferenceRemoteSource = app.data.remote.PreferenceRemoteSource
