/*
 * Routes taps on library lists. Kind 0 serves the shelf entries held in selectAdapter, and any
 * other kind serves folderBookAdapter, which lists the books of one folder. On the shelf, a tap on
 * the recommend action icon opens a highlight overlay anchored to that icon, and its unlike button
 * is wired to ReaderGroupClickListener. Item taps branch on the entry's bookId: -1 opens a
 * recommendation in the reader and tracks it, 0 expands a folder into the folder list, and any
 * other id either toggles selection or opens the reader. Selection lives in each adapter's
 * selectedIds and is pushed out through count events after every toggle.
 */
package com.alvozo.app.ui.library

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.ui.reader_group.ReaderGroupClickListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hotbuku.hotbuku.R
import com.xm.analytics.SensorsAnalytics
import app.ui.binding.FolderManageBinding
import group.deny.highlight.b_2
import group.deny.highlight.HighlightController
import navigation.BookNavigator
import org.json.JSONObject

class RecommendUnlikeClickListener(val fragment: LibraryFragment, val kind: Int) : OnItemClickListener() {
    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                super.onItemChildClick(adapter, view, position)
                if (view.id == R.id.iv_recommend_action) {
                    val binding = fragment.binding as FolderManageBinding
                    // The icon is found by asking the grid layout manager for the row view at this
                    // position. If that row is not laid out, findViewByPosition returns null and
                    // no overlay is shown.
                    val recommendIv = (binding.shelfList.layoutManager as GridLayoutManager).findViewByPosition(position)
                        ?.findViewById<ImageView>(R.id.iv_recommend_action)
                    val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(R.layout.layout_lib_recommend_unlike, null)
                    if (recommendIv != null) {
                        // highlightBlock attaches the inflated dialogView as the custom view over
                        // the icon. The controller is fully configured, including the transparent
                        // layer background, before showDrawer is called.
                        val controller = HighlightController(fragment.requireActivity())
                        controller.highlightBlock {
                            view(recommendIv) {
                                customView = dialogView
                            }
                        }
                        controller.disableHighlight()
                        controller.enableBackInterception()
                        // Keep the backdrop behind the highlight transparent.
                        val color = ContextCompat.getColor(fragment.requireContext(), R.color.transparent)
                        (controller.layer as b_2).e.setBackgroundColor(color)
                        controller.showDrawer()

                        // The unlike listener receives the same shelf position and this
                        // controller, together with a kind of 1.
                        dialogView.findViewById<View>(R.id.unlike)
                            .setOnClickListener(ReaderGroupClickListener(fragment, position, controller, 1))
                    }
                }
            }

            else -> super.onItemChildClick(adapter, view, position)
        }
    }

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            0 -> {
                // data[position] is indexed directly, so an out-of-range position throws here,
                // unlike the getOrNull lookup used on long press.
                val item = fragment.selectAdapter.data[position]
                val bookId = item.bookShelf.bookId
                when (bookId) {
                    -1 -> {
                        // For recommendation entries, tId holds the book id and unreadCount is
                        // reported as group_id. tId is narrowed to Int for openReader, while the
                        // analytics event gets the unconverted value.
                        val bookRecId = item.bookShelf.tId
                        val show = item.unreadCount
                        BookNavigator.openReader(fragment.requireContext(), bookRecId.toInt(), 0, "library")
                        val groupId = show.toString()
                        val properties = JSONObject().apply {
                            put("book_id", bookRecId)
                            put("group_id", groupId)
                        }
                        SensorsAnalytics.sensorsApi?.track("in_library_recommend_click", properties)
                    }

                    0 -> {
                        // The folder name is stored on the fragment, then copied into
                        // folderBookAdapter and folderTouchCallback, so all three refer to the
                        // same open folder. The folder list is scrolled to the top before the new
                        // data is set, so it does not keep an earlier scroll offset.
                        fragment.folderName = item.bookShelf.folderName
                        val binding = fragment.binding as FolderManageBinding
                        if (fragment.isNotAtTop(binding.folderRv)) {
                            (fragment.binding as FolderManageBinding).folderRv.scrollToPosition(0)
                        }

                        fragment.folderBookAdapter.setNewData(item.list)
                        val folderBookAdapter = fragment.folderBookAdapter
                        folderBookAdapter.folderName = fragment.folderName
                        val folderTouchCallback = fragment.folderTouchCallback
                        folderTouchCallback.folderName = item.bookShelf.folderName
                        // The first flag passed to updateFolderTitle is true only outside select
                        // mode.
                        if (fragment.selectMode) {
                            fragment.updateFolderTitle(false, false, false)
                        } else {
                            fragment.updateFolderTitle(true, false, false)
                        }
                        val binding2 = fragment.binding as FolderManageBinding
                        binding2.bgFolderView.visibility = View.VISIBLE
                    }

                    else -> {
                        val binding = fragment.binding as FolderManageBinding
                        // While selectGroupLayout is visible, a tap toggles the entry's id in
                        // selectedIds. For example, tapping the entry with id 42 twice leaves the
                        // set as it was.
                        if (binding.selectGroupLayout.visibility == View.VISIBLE) {
                            val selectAdapter = fragment.selectAdapter
                            val selectedItem = selectAdapter.getItem(position)!!
                            val selectedIds = selectAdapter.selectedIds
                            val selectedBookId = selectedItem.bookShelf.bookId
                            if (selectedIds.contains(selectedBookId)) {
                                selectedIds.remove(selectedBookId)
                            } else {
                                selectedIds.add(selectedBookId)
                            }
                            val count = selectedIds.size
                            @Suppress("UNCHECKED_CAST")
                            val subject = selectAdapter.selectionCountEvents.subject as io.reactivex.subjects.BehaviorSubject<Int>
                            subject.onNext(count)
                            selectAdapter.notifyItemChanged(position, 0)
                        } else {
                            BookNavigator.openReader(fragment.requireContext(), bookId, 0, "library")
                        }
                    }
                }
            }

            else -> {
                val binding = fragment.binding as FolderManageBinding
                if (binding.selectGroupLayout.visibility == View.VISIBLE) {
                    val folderBookAdapter = fragment.folderBookAdapter
                    val counts = folderBookAdapter.folderSelectedCounts
                    val item = folderBookAdapter.getItem(position)!!
                    val selectedIds = folderBookAdapter.selectedIds
                    val bookId = item.bookShelf.bookId
                    // Track how many books are selected per folder alongside the selected ids.
                    if (selectedIds.contains(bookId)) {
                        selectedIds.remove(bookId)
                        // Per-folder counts are kept only when the adapter has a non-empty
                        // folderName. For example, selecting two books in folder A gives counts[A]
                        // = 2, and deselecting one of them brings it back to 1.
                        if (folderBookAdapter.folderName.isNotEmpty()) {
                            val count = counts[folderBookAdapter.folderName]
                            if (count == null) {
                                counts[folderBookAdapter.folderName] = 0
                            } else {
                                counts[folderBookAdapter.folderName] = count - 1
                            }
                        }
                    } else {
                        selectedIds.add(bookId)
                        if (folderBookAdapter.folderName.isNotEmpty()) {
                            val count = counts[folderBookAdapter.folderName]
                            if (count == null) {
                                counts[folderBookAdapter.folderName] = 1
                            } else {
                                counts[folderBookAdapter.folderName] = count + 1
                            }
                        }
                    }
                    // After the toggle, the folder's count is emitted as a (name, count) pair, and
                    // then the size of selectedIds is emitted. Listeners therefore receive both
                    // the per-folder figure and the overall figure, in that order.
                    if (folderBookAdapter.folderName.isNotEmpty()) {
                        val count = counts[folderBookAdapter.folderName]
                        if (count != null) {
                            folderBookAdapter.folderCountEvents.emit(Pair(folderBookAdapter.folderName, count))
                        }
                    }
                    folderBookAdapter.selectionCountEvents.emit(selectedIds.size)
                    folderBookAdapter.notifyItemChanged(position, 0)
                } else {
                    val item = fragment.folderBookAdapter.data[position]
                    val bookId = item.bookShelf.bookId
                    // Outside selection mode, an entry whose bookId is 0 is not opened in the
                    // reader.
                    if (bookId != 0) {
                        BookNavigator.openReader(fragment.requireContext(), bookId, 0, "library")
                    }
                }
            }
        }
    }
}
