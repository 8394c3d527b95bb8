package com.elritix.data

import app.book.model.BookEntity

/**
 * The book loaders' last step, [kind] picking it: 17 and 18, the stored book (just fetched, or
 * fresh enough to skip the request) as the app's Book; 20, the books recommended on leaving the
 * reader as the app's ExitReaderRecommend.
 */
class CacheState(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        17, 18 -> com.facebook.appevents.g_2.M(value as BookEntity)
        else -> ModelMapper3(20).invoke(value)
    }
}
