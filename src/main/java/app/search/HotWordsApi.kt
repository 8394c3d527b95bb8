package app.search

import io.reactivex.Single

/** The search hot words of a section, from the server. */
interface HotWordsApi {
    fun fetchHotWords(): Single<List<String>>
}
