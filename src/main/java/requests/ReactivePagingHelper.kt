package requests

import androidx.recyclerview.widget.e_2
import com.elritix.common.network.model.PaginationModel
import com.elritix.data.network.model.SearchBookModel
import io.reactivex.Single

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

    /** A tag's details: the first books found for it in [section]. */
    @JvmStatic
    fun fetchTagDetails(
        repository: e_2,
        page: Int,
        tag: String,
        size: Int?,
        section: String?,
        flags: Int = 0,
    ): Single<PaginationModel<SearchBookModel>> =
        repository.q(section.orEmpty(), tag)
}
