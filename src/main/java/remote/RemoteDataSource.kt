package remote

/** The search store's remote source by the name the search hint screen reads it under. */
typealias RemoteDataSource = app.data.remote.SearchRemoteDataSource
