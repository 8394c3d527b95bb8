package remote

/** The search requests' remote source (SearchRemoteDataSource), under the name the same-author list calls it by. */
typealias SearchRemoteSource = app.data.remote.SearchRemoteDataSource
