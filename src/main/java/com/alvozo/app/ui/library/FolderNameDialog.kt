package com.alvozo.app.ui.library

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult

/**
 * Renaming a shelf folder (LibraryFragment shows it when a folder entry comes on the view model's
 * groupSubject). The old and new names go back as the fragment result [REQUEST_KEY].
 */
class FolderNameDialog : DialogFragment() {

    private val oldName: String
        get() = arguments?.getString(ARG_NAME) ?: ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            setText(oldName)
            setSelection(text.length)
        }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // An empty or unchanged name renames nothing.
                if (name.isNotEmpty() && name != oldName) {
                    setFragmentResult(REQUEST_KEY, bundleOf(KEY_OLD_NAME to oldName, KEY_NEW_NAME to name))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val REQUEST_KEY = "library_folder_name_dialog"
        const val KEY_OLD_NAME = "old_name"
        const val KEY_NEW_NAME = "new_name"
        private const val ARG_NAME = "name"
        private const val TAG = "FolderNameDialog"

        @JvmStatic
        fun showModifyName(manager: FragmentManager, name: String) {
            FolderNameDialog().apply { arguments = bundleOf(ARG_NAME to name) }.show(manager, TAG)
        }
    }
}
