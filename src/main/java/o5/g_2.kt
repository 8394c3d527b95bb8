package o5

/** SQLite's compiled statement (category 1: the library interface under the callers' name). */
typealias g_2 = androidx.sqlite.db.SupportSQLiteStatement
