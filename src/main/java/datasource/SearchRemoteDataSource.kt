package datasource

/** The search requests' remote source by the package some callers import. */
typealias SearchRemoteDataSource = app.data.remote.SearchRemoteDataSource
