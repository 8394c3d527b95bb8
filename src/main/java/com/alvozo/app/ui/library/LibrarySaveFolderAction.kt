/*
 * Forwards the folder name p1 and the selected set to saveFolder, passing true as the third
 * argument for action 0 and false for any other action; p1 must be a String.
 */
package com.alvozo.app.ui.library

import java.util.LinkedHashSet

class LibrarySaveFolderAction(val fragment: LibraryFragment, val selected: LinkedHashSet<Any>, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                p1 as String
                fragment.libraryViewModel.saveFolder(p1, selected, true)
            }
            else -> fragment.libraryViewModel.saveFolder(p1 as String, selected, false)
        }
    }
}
