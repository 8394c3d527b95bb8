package com.elritix.data.search.database

/** A row of search_keyword_history: a keyword the user searched for; id is assigned on insert. */
class SearchHistoryEntity {
    var id: Long? = null
    var keyword: String = ""
}
