/*
 * Routes clicks from the library screen's toolbar, sort popup and more popup to LibraryFragment,
 * with action choosing the behaviour. Several branches read or change fragment state. isFirstLoad
 * acts as a one-shot gate for action 5 and the default branch. sortType in libraryViewModel
 * decides which sort entries appear selected. Every branch, including the early returns, reports
 * the click through trackViewOnClick before leaving.
 */
package com.alvozo.app.ui.library

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.download.manage.ChapterDownloadManageActivity
import com.alvozo.app.ui.history.HistoryActivity
import com.alvozo.app.ui.search.SearchActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.dialog2.NormalDialog
import kotlinx.coroutines.launch
import util.dp

class LibraryClickListener(
    val fragment: LibraryFragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            3 -> {
                fragment.updateMenuItems()

                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            4 -> {
                // Negative offsets move the popup 15 units left and 10 units up from the anchor,
                // converted through the dp extension.
                val offsetX = (-15).dp.toInt()
                val offsetY = (-10).dp.toInt()
                val popupWindow = fragment.sortMenuHelper.popupWindow
                // Width and height are reset to wrap content before each showing, so the popup
                // sizes itself to its contents.
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.showAsDropDown(view, offsetX, offsetY, Gravity.START)

                // The labels and check icons mirror sortType: 1 selects read, 2 selects update and
                // -1 selects self. Any other value leaves all six unselected; for example,
                // sortType 2 marks only sort_update and sort_update_check.
                fragment.sortMenuHelper.popupWindow.contentView.findViewById<TextView>(R.id.sort_read).isSelected =
                    fragment.libraryViewModel.sortType == 1
                fragment.sortMenuHelper.popupWindow.contentView.findViewById<TextView>(R.id.sort_update).isSelected =
                    fragment.libraryViewModel.sortType == 2
                fragment.sortMenuHelper.popupWindow.contentView.findViewById<TextView>(R.id.sort_self).isSelected =
                    fragment.libraryViewModel.sortType == -1

                fragment.sortMenuHelper.popupWindow.contentView.findViewById<AppCompatImageView>(R.id.sort_read_check).isSelected =
                    fragment.libraryViewModel.sortType == 1
                fragment.sortMenuHelper.popupWindow.contentView.findViewById<AppCompatImageView>(R.id.sort_update_check).isSelected =
                    fragment.libraryViewModel.sortType == 2
                fragment.sortMenuHelper.popupWindow.contentView.findViewById<AppCompatImageView>(R.id.sort_self_check).isSelected =
                    fragment.libraryViewModel.sortType == -1

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            0 -> {
                // ensureViewLoaded runs in a coroutine tied to the fragment's lifecycle, so it is
                // cancelled if that lifecycle is destroyed. The tracking call below does not wait
                // for it.
                fragment.lifecycleScope.launch {
                    fragment.ensureViewLoaded()
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            5 -> {
                // Once isFirstLoad is false, later clicks only track and return, so
                // HistoryActivity opens at most once while the flag stays false.
                if (fragment.isFirstLoad.not()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }
                // The flag is cleared first, then editModeSubject emits true, and only after that
                // does the history screen start.
                fragment.isFirstLoad = false
                fragment.libraryViewModel.editModeSubject.onNext(true)

                val context = fragment.requireContext()
                context.startActivity(Intent(context, HistoryActivity::class.java))

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            1 -> {
                val title = fragment.getString(R.string.tips)
                val desc = fragment.getString(R.string.library_remove_mark_desc)
                val negative = fragment.getString(R.string.cancel_cap)
                val positive = fragment.getString(R.string.remove_cap)

                // The dialog gets its title, description and button labels through its arguments
                // under the dia_ keys. The two button labels are added to the bundle built on the
                // next line.
                val dialog = NormalDialog()
                val bundle = com.android.billingclient.api.q_2.c("dia_title", title, "dia_desc", desc)
                bundle.putString("dia_negative", negative)
                bundle.putString("dia_positive", positive)
                dialog.arguments = bundle
                // LibraryAction with code 6 is attached as onSecondaryProvider. The more popup is
                // dismissed right after the dialog is shown.
                dialog.onSecondaryProvider = LibraryAction(fragment, 6)
                dialog.showDialog(fragment.childFragmentManager)

                fragment.moreMenuHelper.dismiss()

                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            2 -> {
                val context = fragment.requireContext()
                val intent = Intent(context, ChapterDownloadManageActivity::class.java)
                // The book_id extra is put as the Int 0, not as the id of any shelf entry.
                intent.putExtra("book_id", 0)
                context.startActivity(intent)

                fragment.moreMenuHelper.dismiss()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            else -> {
                // This is the same one-shot isFirstLoad gate as action 5.
                if (fragment.isFirstLoad.not()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view)
                    return
                }

                fragment.isFirstLoad = false
                fragment.libraryViewModel.editModeSubject.onNext(true)

                // This leaves edit mode. History and edit reappear, the more item's visibility is
                // left to updateMenuMoreVisibility, cancel is hidden and setEditMode(false) runs.
                // It reverses the edit branch in LibraryMenuCallback.
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = true
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = true
                fragment.updateMenuMoreVisibility()
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = false
                fragment.setEditMode(false)

                // While the folder view is visible and its name field is not focusable, the folder
                // top bar goes INVISIBLE (keeping its layout space) and the title is refreshed
                // with updateFolderTitle(true, false, false).
                if (fragment.binding!!.bgFolderView.visibility == View.VISIBLE && !fragment.binding!!.etFolderName.isFocusable) {
                    fragment.binding!!.folderTopView.visibility = View.INVISIBLE
                    fragment.updateFolderTitle(true, false, false)
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
    }
}
