package dbholder

/** The search history database's holder under the name the search tasks read it by. */
typealias DatabaseHolder = database.DatabaseProvider
