/*
 * Handles taps on the reader's bookmark list and on the toolbar's menu, and holds no state of its
 * own. Each handler reads and writes fields of the ReaderGroupFragment it was built with. A tap on
 * a bookmark jumps to its chapter. A long press asks to remove the bookmark through a dialog whose
 * callback is a ReaderDialogListener. The "more" toolbar item restyles the fragment's shared popup
 * window for the current page and theme before showing it.
 */
package app.framework.common.ui.reader_group

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hotbuku.hotbuku.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.util.helpers.FragmentFactoryHelper

/**
 * Bookmark list item click/long-click and popup menu item click handlers.
 */
class BookmarkMenuListener(private val fragment: ReaderGroupFragment) :
    BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemLongClickListener,
    Toolbar.OnMenuItemClickListener {

    /**
     * Takes the bookmark from the fragment's own bookmark adapter rather than the adapter
     * argument; the non-null assertion throws if the position has no item.
     */
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val bookmark = fragment.mBookmarkAdapter.getItem(position)!!
        // readerRoot is closed first, and then targetChapterId is set before the load starts, so
        // the fragment can tell which chapter it asked for when the delayed load arrives.
        fragment.binding!!.readerRoot.close()
        fragment.targetChapterId = bookmark.chapterId
        fragment.readerViewModel.loadChapterWithDelay(
            bookmark.chapterPosition,
            bookmark.chapterId,
            false,
        )
    }

    override fun onItemLongClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int,
    ): Boolean {
        // Returns true in both branches, so the long press counts as handled even when no dialog
        // can be shown because the fragment is detached.
        if (fragment.context != null) {
            FragmentFactoryHelper.newSettingsDialog(
                fragment.getString(R.string.remove_bookmark_title),
                fragment.getString(R.string.remove_bookmark_desc),
                null,
                null,
            ).also { dialog ->
                dialog.callback = ReaderDialogListener(fragment, position, 0)

                dialog.show(fragment.childFragmentManager, "BookmarkDialog")
            }
        }
        return true
    }

    /**
     * Only R.id.more gets menu work here, and only when the current page is not shielded; the
     * analytics tracking call and the true result apply to every item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.more -> {
                if (!fragment.binding!!.readerPageView.getCurrentPageShield()) {
                    val contentView = fragment.menuHelper.popupWindow.contentView
                    val bookmark = contentView.findViewById<TextView>(R.id.reader_menu_more_bookmark)
                    // A non-empty bookmark position means the current page is already bookmarked,
                    // so the entry offers removal. An empty one means it offers adding. The same
                    // test decides the icon, the text and the text colour.
                    val drawable = ContextCompat.getDrawable(
                        fragment.requireContext(),
                        if (!fragment.binding!!.readerPageView.getCurrentBookmarkPosition().isEmpty()) {
                            R.drawable.ic_reader_more_menu_remove_bookmark
                        } else {
                            R.drawable.ic_reader_more_menu_add_bookmark
                        },
                    )
                    if (drawable != null) {
                        // setCompoundDrawables uses the drawable's own bounds, so they are set to
                        // its minimum size first; without this the icon would have no size.
                        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                        bookmark.setCompoundDrawables(drawable, null, null, null)
                    }
                    bookmark.text = if (!fragment.binding!!.readerPageView.getCurrentBookmarkPosition().isEmpty()) {
                        fragment.getString(R.string.reader_remove_bookmark)
                    } else {
                        fragment.getString(R.string.reader_add_bookmark)
                    }

                    // The unchecked cast requires the theme's background to be a ColorDrawable.
                    // Its colour then tints the popup background through SRC_IN, which keeps the
                    // background's shape and replaces its colour.
                    val bgColor =
                        fragment.readerLayout.config.theme.backgroundDrawable(fragment.requireContext(), true) as ColorDrawable
                    fragment.menuHelper.popupWindow.contentView?.findViewById<View>(
                        R.id.reader_more_view,
                    )?.background?.colorFilter =
                        PorterDuffColorFilter(bgColor.color, PorterDuff.Mode.SRC_IN)
                    fragment.menuHelper.popupWindow.contentView?.findViewById<TextView>(
                        R.id.reader_menu_more_bookmark,
                    )?.setTextColor(
                        if (!fragment.binding!!.readerPageView.getCurrentBookmarkPosition().isEmpty()) {
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.color_FF4D6A,
                            )
                        } else if (fragment.readerLayout.config.theme.isNightMode()) {
                            ContextCompat.getColor(fragment.requireContext(), R.color.color_99fff)
                        } else {
                            ContextCompat.getColor(fragment.requireContext(), R.color.color_22162E)
                        },
                    )
                    fragment.menuHelper.popupWindow.contentView?.findViewById<TextView>(
                        R.id.reader_menu_more_report,
                    )?.setTextColor(
                        if (fragment.readerLayout.config.theme.isNightMode()) {
                            ContextCompat.getColor(fragment.requireContext(), R.color.color_99fff)
                        } else {
                            ContextCompat.getColor(fragment.requireContext(), R.color.color_22162E)
                        },
                    )
                    val menuHelper = fragment.menuHelper
                    val toolbar = fragment.binding!!.toolbar
                    val popupWindow = menuHelper.popupWindow
                    // Both sizes are reset to WRAP_CONTENT on each show, so the popup fits its
                    // content, and it drops below the toolbar aligned to the end edge.
                    popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    popupWindow.showAsDropDown(toolbar, 0, 0, Gravity.END)
                    fragment.binding!!.readerSettingView.setMoreLayout(false)
                }
            }
        }
        SensorsDataAutoTrackHelper.trackMenuItem(item)
        return true
    }
}
