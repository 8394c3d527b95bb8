/*
 * Decides, for RecyclerView's DiffUtil, which shelf entries are the same item, whether their
 * contents changed, and what partial-update payload to send. Entries are matched by the shelf's
 * tId. Contents compare book id, update state, badge text and color, index and inner list size.
 * When both entries are folders (bookId 0), the folder name and the order of every inner book are
 * compared as well. DiffUtil asks for getChangePayload only on pairs that are the same item but
 * have changed contents.
 */
package com.alvozo.app.ui.library

import androidx.recyclerview.widget.DiffUtil
import app.model.ExtendBookShelf

class LibraryDiffCallback(
    val mOldList: List<ExtendBookShelf>,
    val mNewList: List<ExtendBookShelf>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = mOldList.size

    override fun getNewListSize(): Int = mNewList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBook = mOldList[oldItemPosition]
        val newBook = mNewList[newItemPosition]
        // Identity rests on tId alone, so an entry that changes position is reported as a move
        // rather than a removal and an insertion.
        return oldBook.bookShelf.tId == newBook.bookShelf.tId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldBook = mOldList[oldItemPosition]
        val newBook = mNewList[newItemPosition]
        val oldShelf = oldBook.bookShelf
        val newShelf = newBook.bookShelf
        val oldList = oldBook.list
        val newList = newBook.list
        // A bookId of 0 marks a folder entry, and the folder-only checks apply only when both
        // sides are folders.
        val bothFolders = oldShelf.bookId == 0 && newShelf.bookId == 0

        var same = oldList.size == newList.size &&
            oldShelf.bookId == newShelf.bookId &&
            oldShelf.bookUpdateState == newShelf.bookUpdateState &&
            oldShelf.badgeText == newShelf.badgeText &&
            oldShelf.badgeColor == newShelf.badgeColor &&
            (if (bothFolders) {
                oldShelf.folderName == newShelf.folderName
            } else true) &&
            oldBook.index == newBook.index &&
            oldShelf.badgeText == newShelf.badgeText &&
            oldShelf.badgeColor == newShelf.badgeColor
        // folders: the order of the books inside must also match
        if (oldList.size == newList.size && bothFolders) {
            // This runs only when the sizes match, so newList[index] stays in range; for example,
            // [A order 1, B order 2] against [B order 2, A order 1] differs at index 0 and sets
            // same to false.
            oldList.forEachIndexed { index, book ->
                if ((book as ExtendBookShelf).bookShelf.order != (newList[index] as ExtendBookShelf).bookShelf.order) {
                    same = false
                }
            }
        }
        return same
    }

    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        val oldBook = mOldList[oldItemPosition].bookShelf
        val newBook = mNewList[newItemPosition].bookShelf
        val oldBookId = oldBook.bookId
        val newBookId = newBook.bookId
        // A change of book id, index or inner count returns null, which asks for a full rebind.
        if(oldBookId != newBookId
            || mOldList[oldItemPosition].index != mNewList[newItemPosition].index
            || mOldList[oldItemPosition].list.size != mNewList[newItemPosition].list.size) return null
        // Earlier checks win: a folder that is renamed and also changes update state yields only
        // 2.
        if(oldBookId == 0 && newBookId == 0 && oldBook.folderName != newBook.folderName) return 2
        if(oldBook.bookUpdateState != newBook.bookUpdateState) return 3
        if(oldBook.badgeText != newBook.badgeText
            || oldBook.badgeColor != newBook.badgeColor) return 5
        return null
    }
}

/** The shelf's diff callback under the name the library fragment uses. */
typealias BookDiffCallback = LibraryDiffCallback
