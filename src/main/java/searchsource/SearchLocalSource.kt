package searchsource

/** The search store's local source (its history database's holder) under the search tasks' name. */
typealias SearchLocalSource = local.LocalDataSource
