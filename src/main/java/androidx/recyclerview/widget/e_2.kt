package androidx.recyclerview.widget

import app.data.remote.ApiService
import app.data.remote.SearchRemoteDataSource
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import com.elritix.data.network.request.SearchModel
import com.google.common.reflect.x_2
import io.reactivex.Single
import app.model.Pagination
import app.searchmodel.toSearchBookPage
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
     * The keyword search's page as the search screens read it (the app's Pagination). The results
     * page keeps its filter panel's status choice as its category filter ([category], the chip that
     * clears categoryFilter resets the status group) and the sort choice as its status filter
     * ([sort]); the search request has no order, so the server's own order stands.
     */
    fun p(
        keyword: String,
        page: Int,
        size: Int?,
        type: String,
        section: String?,
        sort: Int?,
        category: Int?,
    ): Single<Pagination> = this.page(keyword, page, size, type, section, category, null).map { it.toSearchBookPage() }

    /** The same page as the server sends it, for the tag and genre lists. */
    fun page(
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
