/*
 * Branches on type for ActionSixDialogFragment. Code 0 expects a Boolean and passes the fragment's
 * context and the library_book_full string to com.bumptech.glide.c.O. Any other code hands a list
 * of book ids to the fragment's DialogSixController; both paths return Unit.
 */
package app.userdialog

import com.hotbuku.hotbuku.R
import com.alvozo.app.view.actiondialog.DialogSixController
import functions.Callback2

class DialogCallback(private val owner: ActionSixDialogFragment, private val type: Int): Callback2 {
    override fun invoke(data: Any?): Any? {
        when (type){
            0 -> {
                val success = data as Boolean
                com.bumptech.glide.c.O(owner.requireContext(), owner.getString(R.string.library_book_full))
            }
            else -> {
                // Null data throws at the !!, and this unchecked cast does not check that the
                // elements are Int.
                val bookIds = data as List<Int>?
                (owner.controller as DialogSixController).setBookIds(bookIds!!)
            }
        }
        return Unit
    }

}
