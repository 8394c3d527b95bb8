/*
 * Creates a folder by name for a set of books. create stores the existing folders, the book ids
 * and a default name as arguments, and onCreateDialog builds a one-line text dialog from them.
 * Listeners are set through the chained setters before the dialog is shown. On OK a trimmed, new
 * name goes first to the add listener, then to the finish listener inside a copy of the arguments.
 */
package com.alvozo.app.ui.library.folder

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.hotbuku.hotbuku.R
import folder.BUNDLE_DIALOG_SELECTED_FOLDER
import functions.Callback2

/**
 * Asks for a new folder's name, filled with a free default name. A name that is blank or already
 * a folder's is refused. On OK the add listener gets the name, then the finish listener gets the
 * arguments naming the new folder (under BUNDLE_DIALOG_SELECTED_FOLDER), as the move dialog's
 * folder choice does.
 */
class AddFolderDialog : DialogFragment() {
    /**
     * These are held only in this instance, not in the arguments, so a dialog the system rebuilds
     * has no listeners and its OK does nothing.
     */
    private var onAdd: Callback2? = null
    private var onAddFolderFinish: Callback2? = null

    fun setOnAddListener(listener: Callback2): AddFolderDialog = apply { onAdd = listener }

    fun setOnAddFolderFinishListener(listener: Callback2): AddFolderDialog =
        apply { onAddFolderFinish = listener }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = requireArguments()
        val folders = args.getParcelableArrayList<FolderInfo>(FOLDERS) ?: arrayListOf()
        val input = EditText(requireContext()).apply {
            setSingleLine()
            setText(args.getString(DEFAULT_NAME, ""))
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.new_collection, "").trim())
            .setView(input)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val name = input.text.toString().trim()
                // Names are compared case-sensitively after trimming: with a folder "Fav", the
                // input "Fav " is refused but "fav" is accepted.
                if (name.isNotEmpty() && folders.none { it.folderName == name }) {
                    onAdd?.invoke(name)
                    // The new folder's count is the number of book ids passed to create, or 0 when
                    // they were null.
                    val size = args.getLongArray(BOOK_IDS)?.size ?: 0
                    // Bundle(args) copies the arguments, so the dialog's own arguments never gain
                    // the selected folder.
                    onAddFolderFinish?.invoke(Bundle(args).apply {
                        putParcelable(BUNDLE_DIALOG_SELECTED_FOLDER, FolderInfo(name, size))
                    })
                }
            }
            .create()
    }

    companion object {
        private const val FOLDERS = "folders"
        private const val BOOK_IDS = "book_ids"
        private const val FROM_NETWORK_BOOK_DETAIL = "from_network_book_detail"
        private const val DEFAULT_NAME = "default_name"

        fun create(
            folders: ArrayList<FolderInfo>,
            bookIds: LongArray?,
            fromNetworkBookDetail: Boolean,
            defaultName: String,
        ): AddFolderDialog = AddFolderDialog().apply {
            arguments = Bundle().apply {
                putParcelableArrayList(FOLDERS, folders)
                putLongArray(BOOK_IDS, bookIds)
                putBoolean(FROM_NETWORK_BOOK_DETAIL, fromNetworkBookDetail)
                putString(DEFAULT_NAME, defaultName)
            }
        }
    }
}
