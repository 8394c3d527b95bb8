/*
 * Reacts to the history screen's events in one callback whose type picks the branch. Type 0 asks
 * to confirm a delete, 1 syncs the select-all box and delete label with the selected count, and 2
 * turns loaded books into rows for the adapter. Type 3 resets the screen after a delete ends, and
 * any other value toggles select-all. Every branch returns Unit, and the branches share the
 * fragment's adapter selection and HistoryBinding.
 */
package com.alvozo.app.ui.history

import androidx.recyclerview.widget.DiffUtil
import functions.Callback2
import com.hotbuku.hotbuku.R
import app.ui.binding.HistoryBinding
import app.util.helpers.enqueueBookHistoryPullWorker
import app.model.BookAndExtension
import app.model.ReadLogItem

// Handles the history screen events; [type] selects which one.
class HistoryCallback(val fragment: HistoryFragment, val type: Int) : Callback2 {
    override fun invoke(p1: Any?): Any {
        when (type) {
            0 -> {
                // With nothing selected the tap does nothing; the hint string is the dialog's tag.
                if (fragment.adapter.selectedIds.isNotEmpty()) {
                    fragment.deleteDialog.show(
                        fragment.parentFragmentManager,
                        fragment.getString(R.string.library_delete_history_dialog_hint)
                    )
                }
                return Unit
            }
            1 -> {
                val count = p1 as Int?
                val binding = fragment.binding as HistoryBinding
                // Reads as (count equals the row count) or (no rows). With 5 rows, count 5 checks
                // the box and count 3 clears it, and an empty list checks it whatever the count
                // is.
                binding.selectAllCheckBox.isChecked =
                    count != null && count == fragment.adapter.data.size ||
                            fragment.adapter.data.isEmpty()
                binding.historyDeleteCheckBox.text =
                    if (count == 0) {
                        fragment.resources.getString(R.string.delete)
                    } else {
                        String.format(
                            fragment.resources.getString(R.string.library_select_delete_count),
                            count
                        )
                    }
                return Unit
            }
            2 -> {
                // chapterCode is one-based, so indexPosition 0 becomes chapter 1; a book without a
                // vertical cover gets an empty cover string.
                val items = ArrayList<ReadLogItem>((p1 as List<BookAndExtension>).size)
                p1.mapTo(items) {
                    ReadLogItem(
                        bookId = it.book.id,
                        chapterId = it.extension.chapterId,
                        chapterCode = it.extension.indexPosition + 1,
                        bookName = it.book.name,
                        chapterTitle = it.extension.chapterTitle,
                        position = it.extension.chapterPosition,
                        readTime = it.extension.readTime,
                        bookCover = it.book.cover?.vert ?: ""
                    )
                }
                val adapter = fragment.adapter
                // An empty adapter takes the list directly. Otherwise DiffUtil compares old and
                // new rows with move detection on, so only changed rows are redrawn.
                if (adapter.data.isNotEmpty()) {
                    val diffCallback = HistoryDiffCallback()
                    diffCallback.oldList = adapter.data
                    diffCallback.newList = items
                    val diffResult = DiffUtil.calculateDiff(diffCallback, true)
                    adapter.setNewDiffData(diffResult, items)
                } else {
                    adapter.setNewData(items)
                }
                if (fragment.adapter.data.isEmpty()) {
                    fragment.mStateHelper.showEmpty()
                } else {
                    fragment.mStateHelper.showContent()
                }
                (fragment.binding as HistoryBinding).toolbar.menu.getItem(0).setVisible(
                    fragment.adapter.data.size != 0
                )
                return Unit
            }
            3 -> {
                val success = p1 as Boolean
                // Runs whether the delete succeeded or not: it clears the selection, hides menu
                // item 1, shows item 0 only while rows remain and leaves edit mode. Only a success
                // starts the history pull worker.
                fragment.adapter.clearSelection()
                val binding = fragment.binding as HistoryBinding
                binding.toolbar.menu.getItem(1).setVisible(false)
                binding.toolbar.menu.getItem(0).setVisible(fragment.adapter.data.size != 0)
                fragment.setEditMode(false)
                if (success) {
                    enqueueBookHistoryPullWorker()
                }
                return Unit
            }
            else -> {
                val binding = fragment.binding as HistoryBinding
                // A checked box clears the selection. An unchecked one selects every row by bookId
                // and by position, then publishes the row count so the count branch updates the
                // label.
                if (binding.selectAllCheckBox.isChecked) {
                    binding.selectAllCheckBox.isChecked = false
                    fragment.adapter.clearSelection()
                } else {
                    binding.selectAllCheckBox.isChecked = true
                    val adapter = fragment.adapter
                    adapter.selectedIds.addAll(adapter.data.map { it.bookId })
                    adapter.selectedKeys.addAll(0 until adapter.data.size)
                    adapter.selectionSubject.subject.onNext(adapter.data.size)
                    adapter.notifyDataSetChanged()
                }
                return Unit
            }
        }
    }
}
