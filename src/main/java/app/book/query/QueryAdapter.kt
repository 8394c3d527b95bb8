package app.book.query

/** The shared delete and update statements under the name the history table's DAO gives them. */
typealias QueryAdapter = DeleteAndUpdateQuery
