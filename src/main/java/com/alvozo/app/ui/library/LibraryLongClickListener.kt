/*
 * Handles long presses on library and history lists, with the behaviour chosen by the kind given
 * at construction. Kind 0 and kind 1 both work on a LibraryFragment with a FolderManageBinding;
 * any other kind works on a HistoryFragment. Each branch returns at once while the group-selection
 * layout is visible, so a long press does nothing during batch selection. The library branches
 * then check the position against the adapter's size before opening the book info dialog.
 */
package com.alvozo.app.ui.library

import android.view.View
import androidx.appcompat.app.b0_2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemLongClickListener
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.history.HistoryFragment
import app.ui.binding.FolderManageBinding
import app.ui.binding.HistoryBinding
import app.model.ExtendBookShelf

class LibraryLongClickListener(val owner: BaseFragment<*>, val kind: Int) : OnItemLongClickListener() {
    override fun onSimpleItemLongClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                val fragment = owner as LibraryFragment
                val binding = fragment.binding as FolderManageBinding
                if (binding.selectGroupLayout.visibility == View.VISIBLE) return
                // The item is looked up with getOrNull, so an out-of-range position returns
                // quietly. A bookId of -1 marks a recommendation entry, and such entries never get
                // the dialog.
                val item = fragment.selectAdapter.data.getOrNull(position) ?: return
                if (item.bookShelf.bookId == -1) return
                val len = adapter.data.size
                if (len > position) {
                    val bookShelf = adapter.data[position] as ExtendBookShelf
                    // In select mode the dialog always opens; otherwise it opens only when the
                    // entry's folder name is absent from folderDecoration's current set.
                    if (fragment.selectMode || !fragment.folderDecoration.value.contains(bookShelf.bookShelf.folderName)) {
                        b0_2.g(fragment.requireContext())
                        LibraryFragment.showBookInfoDialog(fragment, bookShelf, false)
                    }
                }
            }

            1 -> {
                val fragment = owner as LibraryFragment
                val binding = fragment.binding as FolderManageBinding
                if (binding.selectGroupLayout.visibility == View.VISIBLE) return

                val len = adapter.data.size
                if (len > position) {
                    val bookShelf = adapter.data[position] as ExtendBookShelf
                    b0_2.g(fragment.requireContext())
                    // Unlike kind 0, this branch skips the recommendation and folder checks, and
                    // it passes true as the dialog's last argument.
                    LibraryFragment.showBookInfoDialog(fragment, bookShelf, true)
                }
            }

            else -> {
                val binding = (owner as HistoryFragment).binding as HistoryBinding
                if (binding.selectGroup.visibility == View.VISIBLE) return
                // History items have no long-press action.
                val len = adapter.data.size
                if (len > position) {
                }
            }
        }
    }
}
