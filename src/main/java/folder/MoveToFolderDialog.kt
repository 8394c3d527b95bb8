/*
 * Shows a bottom-anchored dialog listing the folders a book selection can move into, plus a way to
 * add a new folder. Its arguments carry the folder list, the current folder name, book ids and a
 * source flag, and the list leaves out the current folder. Picking a row calls idOrder with the
 * arguments bundle plus the chosen FolderInfo. The add button opens AddFolderDialog with a
 * suggested unused name and forwards both callbacks to it. Click subscriptions gather in one
 * CompositeDisposable that is cleared with the view and disposed on dismiss.
 */
package folder

import com.jakewharton.rxbinding3.view.clicks
import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager

import functions.Callback2

import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.library.folder.AddFolderDialog
import com.alvozo.app.ui.library.folder.FolderInfo
import com.alvozo.app.ui.library.folder.FolderListAdapter
import com.sensorsdata.analytics.android.sdk.SensorsDataIgnoreTrackAppViewScreen

import app.ui.binding.MoveToFolderDialogBinding

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions



@SensorsDataIgnoreTrackAppViewScreen
class MoveToFolderDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MoveToFolderDialogBinding
    val folderAdapter by lazy { FolderListAdapter() }
    private val disposables = CompositeDisposable()
    /**
     * Default no-op; passed on as AddFolderDialog's add listener.
     */
    var titleOrder: Callback2 = Callback2 { }
    /**
     * Default no-op; called on a row click and also passed on as AddFolderDialog's finish
     * listener.
     */
    private var idOrder: Callback2 = Callback2 { }
    /**
     * Read lazily from the arguments on first use; a missing list yields an empty one.
     */
    private val folders: ArrayList<FolderInfo> by lazy { arguments?.getParcelableArrayList(FOLDER_LIST) ?: arrayListOf() }
    private val currentFolderName by lazy { arguments?.getString(BUNDLE_CURRENT_FOLDER_NAME) ?: "" }
    /**
     * Suggested name for AddFolderDialog, filled in onViewCreated; stays empty if all 100
     * candidates are taken.
     */
    private var newFolderName = ""

    /** A folder name chosen or made (titleOrder), as the shelf's move action sets it. */
    var onFolderSelected: Callback2
        get() = titleOrder
        set(value) { titleOrder = value }

    /** The arguments naming a chosen or new folder (idOrder), as the shelf's move action sets it. */
    var onCreateFolder: Callback2
        get() = idOrder
        set(value) { idOrder = value }

    /**
     * The click subscriptions live until the dialog is dismissed through this method or its view is destroyed.
     */
    override fun dismiss() {
        super.dismiss()
        // After dispose, anything later added to disposables is disposed at once instead of kept.
        disposables.dispose()
    }

    override fun onDestroyView() {
        // clear disposes the current subscriptions but keeps the container usable for a new view.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext(), R.style.BottomSheetEditStyle)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the window size is set in onStart instead.
        binding = MoveToFolderDialogBinding.bind(layoutInflater.inflate(R.layout.dialog_move_to_folder, null, false))
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            it.window?.apply {
                // Full width and content height; the window exists only once the dialog is
                // created, hence this is done in onStart.
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                setGravity(Gravity.BOTTOM)
                setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.folderList.layoutManager = LinearLayoutManager(requireContext())
        binding.folderList.adapter = folderAdapter

        disposables.addAll(
            // Close and cancel clicks are merged into one stream
            io.reactivex.Observable.merge(binding.closeButton.clicks(), binding.cancelButton.clicks())
                .subscribe({
                    dismiss()
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION),
            binding.addButton.clicks()
                .subscribe({
                    // Reads the full list from the arguments rather than the filtered adapter
                    // data, so the new-folder dialog sees the current folder too.
                    AddFolderDialog.create(
                        requireArguments().getParcelableArrayList(FOLDER_LIST) ?: arrayListOf(),
                        requireArguments().getLongArray(BUNDLE_BOOK_ID_LIST),
                        requireArguments().getBoolean(BUNDLE_IS_FROM_NETWORK_BOOK_DETAIL),
                        newFolderName,
                    )
                        .setOnAddListener(titleOrder)
                        .setOnAddFolderFinishListener(idOrder)
                        .show(this@MoveToFolderDialog.childFragmentManager, "AddFolder_Dialog")
                }, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
        )
        folderAdapter.setOnItemClickListener { _, _, position ->
            idOrder.invoke(requireArguments().apply {
                putParcelable(BUNDLE_DIALOG_SELECTED_FOLDER, folderAdapter.getItem(position))
            })
        }
        // Example: folders A, B, C with current folder B show A and C.
        folderAdapter.setNewData(folders.filter { it.folderName != currentFolderName })
        folderAdapter.notifyDataSetChanged()

        // Pick the first default folder name that is not taken yet
        folders.map { it.folderName }.let { folderList ->
            for (i in 0..99) {
                // Candidate 0 is the format filled with an empty string and trimmed; candidate i
                // is the format filled with i.
                val name = when (i) {
                    0 -> getString(R.string.new_collection).let { String.format(it, "").trim() }
                    else -> i.toString().let { index ->
                        getString(R.string.new_collection).let { String.format(it, index) }
                    }
                }
                // Exact, case-sensitive match; if candidates 0 and 1 are taken, i = 2 is chosen.
                if (!folderList.contains(name)) {
                    newFolderName = name
                    break
                }
            }
        }
    }

}

/**
 * Bundle keys; the two private ones are read only in this file, while the public ones are visible
 * outside it.
 */
const val BUNDLE_DIALOG_SELECTED_FOLDER = "dialog_selected_folder"
private const val FOLDER_LIST = "key_folder_infos"
private const val BUNDLE_CURRENT_FOLDER_NAME = "key_selected_folder_name"
const val BUNDLE_BOOK_ID_LIST = "bundle_book_id_list"
const val BUNDLE_IS_FROM_NETWORK_BOOK_DETAIL = "bundle_is_from_net_book_detail"
