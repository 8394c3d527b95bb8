package paging

import androidx.recyclerview.widget.e_2
import app.data.remote.ApiService
import app.data.remote.SearchRemoteDataSource
import com.google.common.reflect.x_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import io.reactivex.Single
import prefs.PreferenceStore

/**
 * The store's paged book requests, each one page of the search repository [e_2] (a tag's books,
 * a genre group's books). [flags] is the callers' default mask and selects nothing.
 */
object ReactivePagingHelper {

    /** A page of the books tagged [tag] in [section], with the page's status and word-count filters. */
    @JvmStatic
    fun fetchBooks(
        repository: e_2,
        page: Int,
        size: Int?,
        tag: String?,
        section: String?,
        status: Int?,
        category: Int?,
        flags: Int = 0,
    ): Single<PaginationModel<SearchBookModel>> =
        repository.page(tag.orEmpty(), page, size, "tag", section, status, category)

    /** The first page of a genre tag group's books. */
    @JvmStatic
    fun fetchGroup(
        repository: e_2,
        page: Int,
        size: Int?,
        groupId: String,
        section: String?,
    ): Single<PaginationModel<SearchBookModel>> =
        tagGroupPage(repository, groupId, page, size, section)

    /**
     * Page [page] of a genre tag group's books. The server's tag group call takes no filters, so
     * [status] and [category] change nothing in what it answers.
     */
    @JvmStatic
    fun fetchGroupPage(
        repository: e_2,
        page: Int,
        groupId: String,
        size: Int?,
        section: String?,
        status: Int?,
        category: Int?,
    ): Single<PaginationModel<SearchBookModel>> =
        tagGroupPage(repository, groupId, page, size, section)

    /** A tag group's books (search.tag_group), [size] (20 unless given) a page, in [section] or the reader's own. */
    private fun tagGroupPage(repository: e_2, groupId: String, page: Int, size: Int?, section: String?): Single<PaginationModel<SearchBookModel>> {
        val store = repository.c as x_2
        val sectionId = section?.toIntOrNull() ?: (store.b as PreferenceStore).readSectionId()
        val limit = size ?: 20
        return ((store.c_3 as SearchRemoteDataSource).api as ApiService).searchByTagGroup(groupId, page * limit, limit, sectionId)
    }
}
