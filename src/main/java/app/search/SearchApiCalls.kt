package app.search

import app.data.remote.ApiService
import com.elritix.data.network.request.SearchModel

/** ApiService's search.filters request under the name the search by keyword sends it by. */
fun ApiService.searchFilter(request: SearchModel) = getSearchFilters(request)
