package com.alvozo.app.ui.library

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.alvozo.app.ui.library.folder.FolderInfo
import folder.BUNDLE_DIALOG_SELECTED_FOLDER
import functions.Callback2

/**
 * The move-to-folder dialog's answers for the shelf's selected books [ids]: a folder name (kind 0,
 * a folder chosen) or the dialog's arguments naming the chosen folder (kind 1, a folder made and
 * picked). The books move into that folder, [ids] is emptied, so that the other kind has nothing
 * left to move, and the shelf leaves select mode.
 */
class MoveFolderCallback(
    val fragment: LibraryFragment,
    val ids: MutableSet<Any?>,
    val kind: Int,
) : Callback2 {
    override fun invoke(p1: Any?): Any {
        val folderName = when (p1) {
            is Bundle -> (p1.getParcelable<FolderInfo>(BUNDLE_DIALOG_SELECTED_FOLDER))?.folderName
            else -> p1 as String?
        }
        if (folderName.isNullOrEmpty() || ids.isEmpty()) {
            return Unit
        }
        val bookIds = ids.filterIsInstance<Int>().toSet()
        ids.clear()
        fragment.libraryViewModel.saveFolder(folderName, bookIds, true)
        (fragment.childFragmentManager.findFragmentByTag("MoveFolderDialog") as DialogFragment?)?.dismiss()
        fragment.setEditMode(false)
        return Unit
    }
}
