package app.data.remote

import app.book.query.ReaderGroupDispatcher

/** The search requests' side of the server: the API service that the search calls go through. */
class SearchRemoteDataSource(val client: ReaderGroupDispatcher) {
    val api: Any? = client.createService(ApiService::class.java)

    /** Itself, as the remote side the same-author list's view model reaches through it. */
    val remoteSource: SearchRemoteDataSource get() = this

    /** The same author's books of book [bookId]; [getCurrent] 1 counts that book in. */
    fun fetchSearchBooks(bookId: Int, getCurrent: Int) = (api as ApiService).getSameAuthorBookList(bookId, getCurrent)
}
