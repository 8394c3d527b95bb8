package paging

import androidx.recyclerview.widget.e_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import io.reactivex.Single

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

    /** The first page of a genre group's books. */
    @JvmStatic
    fun fetchGroup(
        repository: e_2,
        page: Int,
        size: Int?,
        groupId: String,
        section: String?,
    ): Single<PaginationModel<SearchBookModel>> =
        repository.page(groupId, page, size, "genre", section, null, null)

    /** Page [page] of a genre group's books, narrowed by the two chosen filters' ids. */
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
        repository.page(groupId, page, size, "genre", section, status, category)
}
