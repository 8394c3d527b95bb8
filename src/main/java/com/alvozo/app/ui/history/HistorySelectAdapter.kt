/*
 * Adapter that binds reading history rows and holds the edit-mode selection. Selection is kept as
 * a set of bookIds, and the count is published through selectionSubject, which starts at 0.
 * editMode controls checkbox visibility. Callers that change selectedIds directly must emit the
 * new count and call notifyDataSetChanged themselves, as clearSelection does.
 */
package com.alvozo.app.ui.history

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.ReadLogItem
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

class HistorySelectAdapter : BaseQuickAdapter<ReadLogItem, BaseViewHolder>(
    ArrayList<ReadLogItem>()
) {
    /**
     * Created with initial capacity 0; it grows as ids are added.
     */
    val selectedIds: ArraySet<Int> = ArraySet(0)
    val selectedKeys: ArraySet<Int> = ArraySet(0)
    /**
     * Seeded with 0, so the selected count starts at zero.
     */
    val selectionSubject = SubjectHolder<Int>(0)
    // The selected rows and the count stream under the names the row tap listener uses.
    val selectedPositions get() = selectedKeys
    val selectCountObserver get() = selectionSubject.subject
    var editMode: Boolean = false

    /**
     * Both sets are emptied, 0 is emitted and every row is redrawn, so checkboxes and the delete
     * state stay consistent.
     */
    fun clearSelection() {
        selectedIds.clear()
        selectedKeys.clear()
        selectionSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_history_list)
    }

    override fun getItem(position: Int): ReadLogItem {
        // Positions count header views, so with one header, position 3 maps to data[2].
        return data[position - headerLayoutCount]
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Every position is bound directly through convert, using getItem's header offset.
        convert(holder, getItem(position))
    }

    @SuppressLint("StringFormatMatches")
    override fun convert(holder: BaseViewHolder, item: ReadLogItem) {
        holder.setText(R.id.history_item_book_name, item.bookName)
        // readTime is in seconds; multiplying by 1000L gives milliseconds in Long arithmetic, so
        // 1,700,000,000 becomes 1,700,000,000,000 without Int overflow.
        val readTime = SimpleDateFormat(mContext.getString(R.string.datetime_format_seconds), Locale.getDefault())
            .format(Date(item.readTime * 1000L))
        holder.setText(R.id.history_item_book_time, readTime)
        holder.setText(R.id.history_item_book_chapter, mContext.getString(R.string.history_read_progress).format(item.chapterTitle))
        // A checkbox is checked only when its bookId is in selectedIds, and it is shown only in
        // edit mode.
        holder.setChecked(R.id.history_item_book_checkbox, selectedIds.contains(item.bookId))
            .setVisible(R.id.history_item_book_checkbox, editMode)

        val bookCover = holder.getView<ImageView>(R.id.history_item_book_cover)
        // Glide shows the placeholder while loading and the default cover if the load fails, then
        // cross-fades in the image.
        Glide.with(mContext)
            .load(item.bookCover)
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(bookCover)
    }
}
