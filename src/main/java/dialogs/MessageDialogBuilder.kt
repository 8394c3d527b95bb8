/*
 * Collects a dialog's texts in a Params holder through setters that each return the builder, so
 * calls chain, and turns them into a platform AlertDialog when create is called.
 */
package dialogs

import android.app.AlertDialog
import android.content.Context

/** A message dialog: its title, message and confirm button's text; confirming closes it. */
class MessageDialogBuilder(val context: Context) {
    class Params {
        var title: CharSequence? = null
        var message: CharSequence? = null
        var confirm: CharSequence? = null
    }

    val params = Params()

    fun setTitle(title: CharSequence) = apply { params.title = title }

    fun setConfirm(confirm: CharSequence) = apply { params.confirm = confirm }

    /**
     * Each call builds a new dialog from whatever params hold at that moment.
     */
    fun create(): AlertDialog = AlertDialog.Builder(context)
        .setTitle(params.title)
        .setMessage(params.message)
        .setPositiveButton(params.confirm, null)
        .create()
}
