package local

/** A stored search keyword (a row of search_keyword_history), as the search mappings name it. */
typealias LocalModel = com.elritix.data.search.database.SearchHistoryEntity
