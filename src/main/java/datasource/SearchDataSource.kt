package datasource

/** The search store's remote slot (SearchRemoteDataSource), under the name the same-author list reads it by. */
typealias SearchDataSource = app.data.remote.SearchRemoteDataSource
