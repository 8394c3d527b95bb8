package handlers

import app.searchmodel.toSearchBook
import com.elritix.data.network.model.SearchBookModel

/**
 * One-argument result steps by kind. Kind 29: the same author's books from the server become the
 * list's SearchBooks.
 */
class HandlerGroup(val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = (value as List<SearchBookModel>).map { it.toSearchBook() }
}
