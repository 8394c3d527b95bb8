package com.elritix.data

import app.book.storage.BookCacheStore
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailNewModel
import com.elritix.data.network.model.SimpleBookCatalogModel
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import functions.Callback2

/**
 * Caches what a chapter request of [bookId] brought: kind 2 the book's catalog (read back by
 * PreferenceStore.loadCatalog), any other kind the chapter's detail under its id in the book's
 * chapter store (read back by the chapter callables).
 */
class ChapterDetailConsumer(val repository: UserBookRepository, val bookId: Int, val kind: Int) : Callback2 {
    override fun invoke(value: Any?): Any? {
        val moshi = (repository.coreStore.cache.delegate as BookCacheStore).moshi()
        when (kind) {
            2 -> BookCacheStore.catalogCache(bookId)
                .encode("catalog", SimpleBookCatalogModelJsonAdapter(moshi).toJson(value as SimpleBookCatalogModel))
            else -> (value as ChapterDetailNewModel).chapterDetail.let {
                BookCacheStore.chapterCache(bookId).encode(it.chapterId.toString(), ChapterDetailModelJsonAdapter(moshi).toJson(it))
            }
        }
        return Unit
    }
}
