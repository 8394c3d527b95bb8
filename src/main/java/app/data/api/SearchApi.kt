package app.data.api

/** The search store's API service (its remote source's api) under the search's name. */
typealias SearchApi = app.data.remote.ApiService
