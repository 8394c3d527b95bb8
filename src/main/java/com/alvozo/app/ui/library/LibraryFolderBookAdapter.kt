package com.alvozo.app.ui.library

import app.model.ExtendBookShelf

/**
 * The books of the open folder. Besides the shelf's selection it counts the selected books per
 * folder (folderSelectedCounts) and sends the count, the per-folder count and renames out.
 */
class LibraryFolderBookAdapter : LibrarySelectAdapter() {
    var folderName: String = ""
    val folderSelectedCounts: HashMap<String, Int> = HashMap()
    val folderMap get() = folderSelectedCounts
    var currentFolderName: String
        get() = folderName
        set(value) { folderName = value }
    val countRelay get() = clickRelay
    val folderCountEvents = Relay<Pair<String, Int>>(null)
    val renameEvents get() = folderCountEvents
    /** The folder book to show, for the fragment's detail and info dialog. */
    val itemRelay = Relay<ExtendBookShelf>(null)
}
