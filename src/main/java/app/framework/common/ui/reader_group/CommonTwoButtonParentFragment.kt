package app.framework.common.ui.reader_group

/** Hears the two-button dialog's answer: true for the right (confirm) button, false for the left. */
interface CommonTwoButtonParentFragment {
    fun onRestoreOrderDialogListener(confirmed: Boolean)
}
