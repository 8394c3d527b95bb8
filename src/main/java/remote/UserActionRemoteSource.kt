package remote

import app.book.query.ReaderGroupDispatcher
import retrofit2.Retrofit

/**
 * The popups' remote source: the Retrofit client of the app's network stack [dispatcher] (built on
 * first use), which the popup requests create their API from.
 */
class UserActionRemoteSource(val dispatcher: ReaderGroupDispatcher) {
    val client: Retrofit get() = (dispatcher.extra as Lazy<*>).value as Retrofit

    val retrofit: Retrofit get() = client
}
