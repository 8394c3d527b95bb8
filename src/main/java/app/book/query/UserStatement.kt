package app.book.query

/** The user table's shared statements are DeleteAndUpdateQuery's (18 clears the tokens, 19 deletes the users; category 1 join of the tree's class). */
typealias UserStatement = DeleteAndUpdateQuery
