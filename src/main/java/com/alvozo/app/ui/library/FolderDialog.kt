package com.alvozo.app.ui.library

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult

/**
 * The folders the selected shelf books can be moved into (LibraryFragment shows it on the shelf
 * view model's folderSubject). The picked folder name goes back as the fragment result
 * [REQUEST_KEY] under [KEY_FOLDER].
 */
class FolderDialog : DialogFragment() {

    private val folders: List<String>
        get() = arguments?.getStringArrayList(ARG_FOLDERS) ?: arrayListOf()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val names = folders.toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(names) { _, which ->
                setFragmentResult(REQUEST_KEY, bundleOf(KEY_FOLDER to names[which]))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val REQUEST_KEY = "library_folder_dialog"
        const val KEY_FOLDER = "folder_name"
        private const val ARG_FOLDERS = "folders"
        private const val TAG = "FolderDialog"

        fun newInstance(folders: List<String>) = FolderDialog().apply {
            arguments = bundleOf(ARG_FOLDERS to ArrayList(folders))
        }

        @JvmStatic
        fun show(manager: FragmentManager, folders: List<String>) {
            newInstance(folders).show(manager, TAG)
        }
    }
}
