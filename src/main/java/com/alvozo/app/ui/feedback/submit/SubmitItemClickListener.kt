/*
 * Item-click handler shared by four screens, chosen by type: 0 for the feedback image grid, 1 for
 * reading history, 2 for the same-author list, and any other value for the download manager. The
 * target is cast to the matching fragment, so a mismatched type and target throw
 * ClassCastException. History and downloads share one rule: while the select group is visible, a
 * tap toggles the book's selection; otherwise it opens the reader.
 */
package com.alvozo.app.ui.feedback.submit

import android.view.View
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.alvozo.app.BaseFragment
import com.alvozo.app.ui.feedback.preview.PreviewActivity
import com.alvozo.app.ui.history.HistoryFragment
import com.alvozo.app.ui.reader.ReaderActivity
import app.download2.DownloadManageFragment
import app.model.Download
import app.model.ReadLogItem
import app.sameauthor.SameAuthorListFragment

class SubmitItemClickListener(private val target: BaseFragment<*>, private val type: Int) : OnItemClickListener() {

    override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (type) {
            0 -> {
                val fragment = target as SubmitFeedBackFragment
                // Entries that are neither AddItemEntity nor ImageItem fall through and the tap
                // does nothing.
                val item = adapter.data[position] as MultiItemEntity
                when (item) {
                    is AddItemEntity -> {
                        // Only images are offered, and the picked result goes to the callback
                        // registered with pickImageLauncher.
                        fragment.pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                    }
                    is ImageItem -> {
                        // The preview list holds only ImageItem URIs in adapter order, and the
                        // tapped adapter position is used as its start index.
                        val items = fragment.imgAdapter.data.filterIsInstance<ImageItem>().map { it.imgUri.toString() }
                        PreviewActivity.previewUrls(fragment.requireContext(), items.toTypedArray(), position)
                    }
                }
            }
            1 -> {
                val fragment = target as HistoryFragment
                // The select group's visibility alone decides whether a tap selects a book or
                // opens it.
                if (fragment.binding.selectGroup.visibility == View.VISIBLE) {
                    val selectAdapter = fragment.adapter
                    val selectedPositions = selectAdapter.selectedPositions
                    val item = selectAdapter.getItem(position)
                    val selectedIds = selectAdapter.selectedIds
                    val bookId = item.bookId
                    // Toggle the book in the selection and publish the new selection count
                    if (selectedIds.contains(bookId)) {
                        selectedIds.remove(bookId)
                        selectedPositions.remove(position)
                    } else {
                        selectedIds.add(bookId)
                        selectedPositions.add(position)
                    }
                    selectAdapter.selectCountObserver.onNext(selectedIds.size)
                    // Only the tapped row is redrawn to show its new selection state.
                    selectAdapter.notifyItemChanged(position)
                } else {
                    val bookId = (fragment.adapter.data[position] as ReadLogItem).bookId
                    // The "history" source is passed to the reader so it knows where the open came
                    // from.
                    ReaderActivity.jump(fragment.requireContext(), bookId, source = "history")
                }
            }
            2 -> {
                val fragment = target as SameAuthorListFragment
                // The adapter's Long item id is narrowed to Int as the book id.
                val id = fragment.adapter.getItemId(position).toInt()
                ReaderActivity.jump(fragment.requireContext(), id)
            }
            else -> {
                val fragment = target as DownloadManageFragment
                if (fragment.binding.selectGroup.visibility == View.VISIBLE) {
                    val selectAdapter = fragment.adapter
                    val selectedPositions = selectAdapter.selectedPositions
                    val item = selectAdapter.getItem(position)
                    val selectedIds = selectAdapter.selectedIds
                    val bookId = item.bookId
                    // Toggle the book in the selection and publish the new selection count
                    if (selectedIds.contains(bookId)) {
                        selectedIds.remove(bookId)
                        selectedPositions.remove(position)
                    } else {
                        selectedIds.add(bookId)
                        selectedPositions.add(position)
                    }
                    selectAdapter.selectCountObserver.onNext(selectedIds.size)
                    selectAdapter.notifyItemChanged(position)
                } else {
                    val item = fragment.adapter.data[position] as Download
                    // Only a download whose state is 0 opens the reader; taps on downloads in any
                    // other state are ignored.
                    if (item.downloadState == 0) {
                        ReaderActivity.jump(fragment.requireContext(), (fragment.adapter.data[position] as Download).bookId)
                    }
                }
            }
        }
    }
}
