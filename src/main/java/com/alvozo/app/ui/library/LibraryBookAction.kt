/*
 * Acts on a shelf entry that BookInfoDialog passes back, with action choosing the behaviour.
 * Action 0 wires the fragment's dialog to a FutureGroupCallback for the entry. Any other action
 * either shows a message, when touchGuideShown is set, or hands the entry to the fragment's
 * login-or-run path.
 */
package com.alvozo.app.ui.library

import action.SharedAction
import com.hotbuku.hotbuku.R
import app.model.ExtendBookShelf

class LibraryBookAction(val fragment: LibraryFragment, val host: BookInfoDialog, val action: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (action) {
            0 -> {
                // p1 must be an ExtendBookShelf, or the cast throws ClassCastException.
                p1 as ExtendBookShelf

                val dialog = fragment.getDialog()
                dialog.onConfirm = FutureGroupCallback(fragment, p1, 0)
                dialog.show(
                    fragment.childFragmentManager,
                    host.getString(R.string.dialog_book_info_delete_dialog_hint)
                )
            }
            else -> {
                p1 as ExtendBookShelf
                // When touchGuideShown is true the entry goes no further and only the
                // migration-full string is shown.
                val isAllow = fragment.touchGuideShown
                if (isAllow) {
                    com.bumptech.glide.c.O(
                        host.requireContext(),
                        host.getString(R.string.library_book_migration_full)
                    )
                } else {
                    // Otherwise SharedAction code 18 carries the entry and fragment through
                    // openLoginOrRun, with source "library".
                    fragment.openLoginOrRun(
                        null, "library",
                        SharedAction(18, p1, fragment)
                    )
                }
            }
        }
    }
}
