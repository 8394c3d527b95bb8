/*
 * Builds a plain alert with one OK button from the fragment's arguments whenever the dialog is
 * created.
 */
package app.download

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** The "report an issue" dialog: shows its "text" argument. */
class ReportIssueDialog : DialogFragment() {
    /**
     * With no arguments or no "text" entry the message is empty; OK has no listener, so tapping it
     * only dismisses the dialog.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(arguments?.getString("text") ?: "")
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
