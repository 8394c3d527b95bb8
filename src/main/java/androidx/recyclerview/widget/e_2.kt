package androidx.recyclerview.widget

import app.data.remote.ApiService
import app.data.remote.SearchRemoteDataSource
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.request.SearchModel
import com.google.common.reflect.x_2
import io.reactivex.Single
import prefs.PreferenceStore

/**
 * The search repository: [c] is ServiceLocator's search store (its preferences in b, its remote
 * source in c_3 and its local source in d); [p] searches by keyword a page at a time, [q] a
 * channel's keyword link.
 */
class e_2(@JvmField val c: Any?) {

    /** The search store under the name the hint request reads it by. */
    val searchSource: Any? get() = c

    /**
     * A page of books matching [keyword], of result [type], in [section] (the reader's own section
     * when none is given). [status] and [category] are the filters chosen on the results page.
     */
    fun p(
        keyword: String,
        page: Int,
        size: Int?,
        type: String,
        section: String?,
        status: Int?,
        category: Int?,
    ): Single<PaginationModel<SearchBookModel>> {
        val store = c as x_2
        val sectionId = section?.toIntOrNull() ?: (store.b as PreferenceStore).readSectionId()
        return search(SearchModel(page = page, keyword = keyword, type = type, sectionFilter = intArrayOf(sectionId), status = status, category = category))
    }

    /** The first page of books for a channel link's [keywords] in its [section]. */
    fun q(section: String, keywords: String): Single<PaginationModel<SearchBookModel>> {
        val store = c as x_2
        val sectionId = section.toIntOrNull() ?: (store.b as PreferenceStore).readSectionId()
        return search(SearchModel(page = 0, keyword = keywords, sectionFilter = intArrayOf(sectionId)))
    }

    private fun search(request: SearchModel): Single<PaginationModel<SearchBookModel>> {
        val api = ((c as x_2).c_3 as SearchRemoteDataSource).api as ApiService
        return api.search(request)
    }
}
