package app.net.http

import app.net.mime.LoadResult
import app.net.mime.SuccessState
import errors.ErrorMapper
import app.searchmodel.toSearchBook

/**
 * One function of a request chain; [kind] selects which, as its callers use it: the error steps
 * (15 and 16) resolve the failure as errors.ErrorMapper does, the filter of read seconds (5)
 * keeps positive values, the chapter list (3) becomes a mutable list of its ids, and the results of the
 * read-time, welfare and comment requests (6, 7, 10 to 14) become successful LoadResults, the
 * search page's hot books (26) the app's SearchHotBook; any
 * other kind hands its value on; kind 1 (mapping.ResponseMapper, the end page's last-page info)
 * takes the model out of its BaseDataModel.
 */
class MapCallback(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        1 -> (value as com.elritix.data.network.model.BaseDataModel<*>).data
        3 -> (value as List<*>).map { (it as app.model.Chapter).id }.toMutableList()
        5 -> (value as Int) > 0
        6, 7, 10, 11, 12, 13, 14 -> LoadResult(SuccessState, value)
        15, 16 -> ErrorMapper(kind).invoke(value)
        // The search page's recommended books as the hint screen shows them.
        26 -> (value as com.elritix.data.network.model.SearchHotBookModel).run {
            app.searchmodel.SearchHotBook(posId, title, list.map { it.toSearchBook() })
        }
        else -> value
    }
}
