package local

/** The popups' local source: the holder of the user action database, the show times' table. */
class UserActionLocalSource(val databaseHolder: Any?)
