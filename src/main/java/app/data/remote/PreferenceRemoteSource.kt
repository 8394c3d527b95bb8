package app.data.remote

import app.book.query.ReaderGroupDispatcher
import app.preference2.PreferenceApi

/** The reading preferences' side of the server: the API service their requests go through. */
class PreferenceRemoteSource(val client: ReaderGroupDispatcher) {
    val api: Any? = client.createService(PreferenceApi::class.java)
}
