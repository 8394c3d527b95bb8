package model

import app.model.ExtendBookShelf

/** One folder of the shelf: its name and the books in it. */
data class ShelfGroup(val folderName: String, val books: List<ExtendBookShelf>)
