package com.alvozo.app.ui.library

import android.widget.ImageView
import androidx.collection.ArraySet
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import app.model.ExtendBookShelf
import io.reactivex.subjects.BehaviorSubject
import java.util.ArrayList

/**
 * The shelf grid: books and folders (a folder is an entry with bookId 0). In edit mode each entry
 * shows a checkbox; the ids checked are in selectedIds, and each change of their count goes out
 * through clickRelay.
 */
open class LibrarySelectAdapter : BaseQuickAdapter<ExtendBookShelf, BaseViewHolder>(
    R.layout.item_library_book, ArrayList<ExtendBookShelf>()
) {
    /** A stream that starts at its seed, so subscribers skip(1) to see only later changes. */
    class Relay<T : Any>(seed: T?) {
        val subject: BehaviorSubject<T> =
            if (seed == null) BehaviorSubject.create() else BehaviorSubject.createDefault(seed)

        fun emit(value: T) = subject.onNext(value)
    }

    val selectedIds: ArraySet<Int> = ArraySet(0)
    val selectedSet get() = selectedIds
    /** Count of selected ids, seeded with 0, fed by the item tap listener (RecommendUnlikeClickListener). */
    val clickRelay = Relay(0)
    val selectionCountEvents get() = clickRelay
    var editMode: Boolean = false
    /** The drag helper the fragment attaches to the list in edit mode. */
    var touchHelper: ItemTouchHelper? = null
        private set

    fun setItemTouchHelper(helper: ItemTouchHelper) {
        touchHelper = helper
    }

    /** Rebinds every row, so the checkboxes follow editMode. */
    fun refresh() = notifyDataSetChanged()

    fun clearSelection() {
        selectedIds.clear()
        clickRelay.emit(0)
        notifyDataSetChanged()
    }

    override fun convert(holder: BaseViewHolder, item: ExtendBookShelf) {
        val shelf = item.bookShelf
        holder.setText(R.id.library_item_book_name, if (shelf.isFolder) shelf.folderName else shelf.bookName)
        holder.setChecked(R.id.library_item_book_checkbox, selectedIds.contains(shelf.bookId))
            .setVisible(R.id.library_item_book_checkbox, editMode && !shelf.isFolder)
        Glide.with(mContext)
            .load(shelf.cover?.vert)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(holder.getView<ImageView>(R.id.library_item_book_cover))
    }
}
