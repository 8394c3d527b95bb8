/*
 * Callable action for AutoDismissDialogFragment, whose constructor argument order picks mode 0 or
 * mode 1. Mode 0 tries the model's deeplink and, when it is not handled, starts a navigation
 * intent; either way it then slides the dialog out. Every other mode checks the prize_id in the
 * model's extra data.
 */
package app.dialog

import android.content.Intent
import android.net.Uri
import app.media2.CodecRouter
import operation.dialog.lib.model.DialogDataModel

class DialogActionHandler private constructor(
    private val mode: Int,
    private val dataModel: DialogDataModel,
    private val dialog: AutoDismissDialogFragment,
) : () -> Any? {

    /**
     * Passing the dialog first selects mode 0.
     */
    constructor(dialog: AutoDismissDialogFragment, dataModel: DialogDataModel) : this(0, dataModel, dialog)

    /**
     * Passing the model first selects mode 1.
     */
    constructor(dataModel: DialogDataModel, dialog: AutoDismissDialogFragment) : this(1, dataModel, dialog)

    override operator fun invoke(): Any? = when (mode) {
        0 -> {
            // Opens the login screen when the deeplink is not handled, then slides the dialog out.
            if (!CodecRouter().openDeeplink(dialog.requireContext(), dataModel.deeplink)) {
                val context = dialog.requireContext()
                val uri = Uri.Builder().scheme("").authority("navigator").path("login").build()
                val intent = Intent("elritix.intent.action.NAVIGATION", uri)
                // With the DEFAULT category, an implicit intent resolves only to activities that
                // declare that category.
                intent.addCategory("android.intent.category.DEFAULT")
                intent.setPackage("")
                context.startActivity(intent)
            }
            // A negative height slides the view upward by its own height. For example, a 300 px
            // view moves to -300 while it fades, and is then dismissed. Nothing happens if the
            // view is gone.
            dialog.view?.let { dialog.animateOut(it, -it.height.toFloat()) }
            Unit
        }

        else -> {
            // A missing or null prize_id counts as empty and returns Unit. A non-empty id leads to
            // assertNoViewModel and then a thrown exception.
            if ((dataModel.extraData["prize_id"] as String? ?: "").length > 0) {
                dialog.assertNoViewModel()
                throw NullPointerException()
            }
            Unit
        }
    }
}
