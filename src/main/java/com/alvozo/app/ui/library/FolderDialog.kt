package com.alvozo.app.ui.library

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.alvozo.app.ui.library.folder.FolderInfo
import folder.BUNDLE_DIALOG_SELECTED_FOLDER
import folder.MoveToFolderDialog
import functions.Callback2

/**
 * The move of the selected shelf books into a folder (LibraryFragment shows it on the shelf view
 * model's folderSubject): the app's move dialog, listing the shelf's folders and offering a new
 * one. The folder picked or made goes back as the fragment result [REQUEST_KEY] under
 * [KEY_FOLDER].
 */
object FolderDialog {
    const val REQUEST_KEY = "library_folder_dialog"
    const val KEY_FOLDER = "folder_name"

    @JvmStatic
    fun show(manager: FragmentManager, folders: List<String>) {
        val dialog = MoveToFolderDialog()
        dialog.arguments = bundleOf("key_folder_infos" to ArrayList(folders.map { FolderInfo(it, 0) }))
        dialog.onCreateFolder = Callback2 { args ->
            val folder = (args as Bundle).getParcelable<FolderInfo>(BUNDLE_DIALOG_SELECTED_FOLDER)!!
            dialog.setFragmentResult(REQUEST_KEY, bundleOf(KEY_FOLDER to folder.folderName))
            dialog.dismiss()
        }
        dialog.show(manager, "MoveToFolderDialog")
    }
}
