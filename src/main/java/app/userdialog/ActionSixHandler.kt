package app.userdialog

import com.alvozo.app.view.actiondialog.DialogSixController
import com.hotbuku.hotbuku.R

/**
 * The pick-books popup's stream handlers: mode 0 shows the library-full message for a refused add
 * (as the shelf's recommendation dialog does), mode 1 marks the books already on the shelf.
 */
class ActionSixHandler(val fragment: ActionSixDialogFragment, val mode: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> com.bumptech.glide.c.O(fragment.requireContext(), fragment.getString(R.string.library_book_full))
            else -> (fragment.controller as DialogSixController).setBookIds(value as List<Int>)
        }
        return Unit
    }
}
