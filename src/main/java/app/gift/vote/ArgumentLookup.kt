/*
 * Supplies the values behind GiftVoteDialog's lazy properties: kinds 0 to 3 each read one entry of
 * the dialog's arguments, falling back to 0, false or an empty string when the bundle or the key
 * is missing.
 */
package app.gift.vote

import androidx.lifecycle.ViewModelProvider

class ArgumentLookup(val dialog: GiftVoteDialog, val kind : Int) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return dialog.arguments?.getInt("book_id", 0) ?: 0
            }
            1 -> {
                return dialog.arguments?.getBoolean("book_gift", false) ?: false
            }
            2 -> {
                return dialog.arguments?.getString("source_page") ?: ""
            }
            3 -> {
                return dialog.arguments?.getBoolean("refresh", false) ?: false
            }
            else -> {
                // Any other kind builds BookRewardViewModel for the book id that kind 0 reads.
                return ViewModelProvider(
                    dialog.viewModelStore,
                    ViewModelFactory((dialog.bookId as Number).toInt(), 0),
                    dialog.defaultViewModelCreationExtras
                )
                    .get(BookRewardViewModel::class.java)
            }
        }
    }
}
