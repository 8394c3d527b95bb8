package app.comment

import app.book.query.ReaderGroupDispatcher

/**
 * kind is read only during construction and is never stored.
 */
public class CommentApiHolder(api: ReaderGroupDispatcher, kind: Int) {
    @JvmField
    public val api: ReaderGroupDispatcher

    init {
        // Every kind keeps the same api.
        when (kind) {
            1 -> this.api = api
            else -> this.api = api
        }
    }

    // The client's Retrofit, which the detail view model creates the comment API from.
    val retrofit: retrofit2.Retrofit get() = (api.extra as Lazy<*>).value as retrofit2.Retrofit

    /** The same Retrofit under the name the detail's comment view model creates the API from. */
    val apiFactory: retrofit2.Retrofit get() = retrofit

    /** The api client, as the reader view model creates the comment API from it (its u). */
    val serviceFactory: ReaderGroupDispatcher get() = api
}
