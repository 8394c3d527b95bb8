/*
 * Offers to move one book into a folder. show stores the book id and the folder names as
 * arguments, and onCreateDialog reads them back into a plain list dialog. A tapped name sends the
 * book id with that name as a fragment result. Cancel sends nothing, so a listener under
 * REQUEST_KEY hears only real picks.
 */
package com.alvozo.app.ui.library

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult

/**
 * The folders one book [bookId] can be moved into (LibraryFragment shows it on the view model's
 * moveSubject). The book and the picked folder go back as the fragment result [REQUEST_KEY].
 */
class FolderMultipleDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val bookId = args.getInt(ARG_BOOK_ID)
        // Without a folder list the dialog shows no names, only Cancel; the names keep the order
        // the caller's collection gave them.
        val names = (args.getStringArrayList(ARG_FOLDERS) ?: arrayListOf()).toTypedArray()
        return AlertDialog.Builder(requireContext())
            .setItems(names) { _, which ->
                setFragmentResult(REQUEST_KEY, bundleOf(KEY_BOOK_ID to bookId, KEY_FOLDER to names[which]))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        const val REQUEST_KEY = "library_folder_multiple_dialog"
        const val KEY_BOOK_ID = "book_id"
        const val KEY_FOLDER = "folder_name"
        private const val ARG_BOOK_ID = "book_id"
        private const val ARG_FOLDERS = "folders"
        private const val TAG = "FolderMultipleDialog"

        @JvmStatic
        fun show(manager: FragmentManager, bookId: Int, folders: Collection<String>) {
            FolderMultipleDialog().apply {
                // The folders are copied into an ArrayList, the form getStringArrayList reads back
                // in onCreateDialog.
                arguments = bundleOf(ARG_BOOK_ID to bookId, ARG_FOLDERS to ArrayList(folders))
            }.show(manager, TAG)
        }
    }
}
