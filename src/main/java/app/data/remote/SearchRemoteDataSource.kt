package app.data.remote

import app.book.query.ReaderGroupDispatcher

/** The search requests' side of the server: the API service that the search calls go through. */
class SearchRemoteDataSource(val client: ReaderGroupDispatcher) {
    val api: Any? = client.createService(ApiService::class.java)
}
