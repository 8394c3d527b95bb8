/*
 * Handles banner operation clicks and toolbar menu clicks for LibraryFragment. A banner click
 * routes the operation's url with source "library". A true result sends a banner-click analytics
 * event, and a false result opens login. Menu clicks share the fragment's one-shot isFirstLoad
 * gate with LibraryClickListener. The more item opens a popup that reflects how many books are
 * selected. The edit item switches the toolbar into edit mode, which LibraryClickListener's
 * default branch reverses.
 */
package com.alvozo.app.ui.library

import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.login.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.domain.model.ActOperation
import com.xm.analytics.SensorsAnalytics
import listener.ActionListener
import app.locator.ServiceLocator
import app.navigation.UriRouter

class LibraryMenuCallback(val fragment: LibraryFragment) : ActionListener, Toolbar.OnMenuItemClickListener {
    override fun onOperationClick(position: Int, item: Any?) {
        // item must be an ActOperation, or the cast throws.
        val result = UriRouter().openUrlWithSource(
            fragment.requireContext(),
            (item as ActOperation).url,
            "library"
        )
        if (result) {
            SensorsAnalytics.trackBannerClick(
                item.id.toString(),
                item.popPosition.toString(),
                item.eventId,
                item.groupId.toString(),
                ServiceLocator.getStoreUserId()
            )
        }
        // Exactly one of the two branches runs, since they test result and its negation.
        if (result.not()) {
            val intent = LoginActivity.createIntent(fragment.requireContext())
            intent.putExtra("source_page", "library")
            fragment.startActivity(intent)
        }
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bookshelf_manager_more -> {

                if (fragment.isFirstLoad.not()) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                fragment.isFirstLoad = false
                fragment.libraryViewModel.editModeSubject.onNext(true)

                // selectCount counts entries whose bookShelf.isSelected is true; for example, 5
                // books with 2 selected gives 2. With none selected the remove row is GONE and the
                // plural string is formatted for 0.
                val selectCount = if (fragment.selectAdapter.data.isEmpty()) {
                    0
                } else {
                    fragment.selectAdapter.data.count { it.bookShelf.isSelected }
                }
                fragment.moreMenuHelper.popupWindow.contentView
                    .findViewById<View>(R.id.lib_remove).visibility =
                    if (selectCount > 0) View.VISIBLE else View.GONE
                fragment.moreMenuHelper.popupWindow.contentView
                    .findViewById<AppCompatTextView>(R.id.lib_remove_text).text =
                    fragment.resources.getQuantityString(R.plurals.library_remove_mark, selectCount)
                val menuHelper = fragment.moreMenuHelper
                val toolbar = fragment.binding!!.toolbar
                val popupWindow = menuHelper.popupWindow
                popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                // The popup is anchored at the toolbar's end edge with no offset.
                popupWindow.showAsDropDown(toolbar, 0, 0, Gravity.END)
            }
            R.id.bookshelf_manager_edit -> {
                // Edit mode is refused while the adapter has no data. This check comes before the
                // gate, so an empty shelf leaves isFirstLoad untouched.
                if (fragment.selectAdapter.data.isEmpty()) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }

                if (fragment.isFirstLoad.not()) {
                    SensorsDataAutoTrackHelper.trackMenuItem(item)
                    return true
                }
                fragment.isFirstLoad = false
                fragment.libraryViewModel.editModeSubject.onNext(true)

                // History, edit and more are hidden and cancel is shown, the reverse of what
                // LibraryClickListener's default branch restores.
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_histroy).isVisible = false
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_edit).isVisible = false
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_more).isVisible = false
                fragment.binding!!.toolbar.menu.findItem(R.id.bookshelf_manager_cancel).isVisible = true
                fragment.setEditMode(true)

                // The title is refreshed with false as its first argument here, where leaving edit
                // mode passes true.
                if (fragment.binding!!.bgFolderView.visibility == View.VISIBLE && !fragment.binding!!.etFolderName.isFocusable) {
                    fragment.updateFolderTitle(false, false, false)
                }
            }
        }
        // Every id, unmatched ones included, is tracked and reported as handled by returning true.
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
