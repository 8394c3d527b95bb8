package dialogs

import common.ConfirmDialogs

/** The reader's dialogs, made under the names its callbacks use. */
object DialogFactory {
    /** The app's confirm dialog; [flags] picks nothing the dialog shows. */
    fun newConfirmDialog(flags: Int, title: String?, content: String?, negative: String?, positive: String?): ConfirmDialogs =
        ConfirmDialogs.create(flags, title, content, negative, positive)

    fun newTortDialog(): TortDialog = TortDialog()
}

