package com.alvozo.app.ui.library

/**
 * Values the shelf's book sheet reads once (lazy initializers); [kind] picks one. Kind 0: whether
 * the book is already in a folder (the sheet's "is_folder_book" argument), so the move action
 * offers another folder.
 */
class LibrarySheetValueProvider(val dialog: BookInfoDialog, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        else -> dialog.arguments?.getBoolean("is_folder_book") ?: false
    }
}
