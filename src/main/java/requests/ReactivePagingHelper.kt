package requests

import androidx.recyclerview.widget.e_2
import app.data.remote.ApiService
import app.data.remote.SearchRemoteDataSource
import app.searchmodel.SearchFilter
import com.elritix.data.network.request.SearchModel
import com.google.common.reflect.x_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import io.reactivex.Single
import prefs.PreferenceStore

/**
 * The tag page's requests, the same pages as paging.ReactivePagingHelper's with the section before
 * the tag, as the tag page passes them. [flags] is the callers' default mask and selects nothing.
 */
object ReactivePagingHelper {

    @JvmStatic
    fun fetchBooks(
        repository: e_2,
        page: Int,
        size: Int?,
        section: String?,
        tag: String?,
        status: Int?,
        category: Int?,
        flags: Int = 0,
    ): Single<PaginationModel<SearchBookModel>> =
        paging.ReactivePagingHelper.fetchBooks(repository, page, size, tag, section, status, category)

    /**
     * A tag's details: the filter options (statuses, sorts) of its books in [section], as the
     * search page asks for a keyword's, for the tag page's filter panel.
     */
    @JvmStatic
    fun fetchTagDetails(
        repository: e_2,
        page: Int,
        tag: String,
        size: Int?,
        section: String?,
        flags: Int = 0,
    ): Single<SearchFilter> {
        val store = repository.c as x_2
        val sectionId = section?.toIntOrNull() ?: (store.b as PreferenceStore).readSectionId()
        val api = (store.c_3 as SearchRemoteDataSource).api as ApiService
        return api.getSearchFilters(SearchModel(page = page, keyword = tag, type = "7", sectionFilter = intArrayOf(sectionId)))
            .map { com.facebook.appevents.g_2.R(it) }
    }
}
