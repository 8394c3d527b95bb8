/*
 * Lists downloads and supports an edit mode in which rows are selected by book id. Selection lives
 * in the ArraySets, and convert reads selectedBookIds to tint and check rows. clearSelection
 * empties all three sets, pushes a count of 0 through the subject and rebinds every row.
 */
package com.alvozo.app.ui.download.manage

import android.view.ViewGroup
import android.widget.ImageView
import androidx.collection.ArraySet
import app.model.Download
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.history.SubjectHolder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class DownloadSelectAdapter : BaseQuickAdapter<Download, BaseViewHolder>(arrayListOf()) {

    val selectedBookIds = ArraySet<Int>(0)
    val selectedChapterIds = ArraySet<Int>(0)
    val selectionSubject = SubjectHolder<Int>(1)
    // The selection under the names the row tap listener uses.
    val selectedIds get() = selectedBookIds
    /**
     * Emptied together with the other sets by clearSelection.
     */
    val selectedPositions = ArraySet<Int>(0)
    val selectCountObserver get() = selectionSubject.subject

    /**
     * Read only in convert, so rows reflect a change of this flag only once they are rebound, for
     * example by notifyDataSetChanged.
     */
    var editMode: Boolean = false

    fun clearSelection() {
        selectedBookIds.clear()
        selectedPositions.clear()
        selectedChapterIds.clear()
        selectionSubject.subject.onNext(0)
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Download {
        // Positions include header rows, while mData holds only items: with one header, position 3
        // reads mData[2].
        return mData[position - headerLayoutCount]
    }

    override fun convert(holder: BaseViewHolder, item: Download) {
        holder.itemView.apply {
            val bookId = item.bookId
            // Selected rows are tinted only in edit mode. Outside it every row is white, even if
            // its id is still in the set.
            setBackgroundResource(if (bookId in selectedBookIds && editMode) R.color.color_F7F8FC else R.color.white)
        }

        // State 0: finished, 1: waiting, anything else: downloading
        val num = if (item.downloadState == 0) {
            item.downloadedChapterNum
        } else {
            item.downloadingChapterNum
        }

        val stateText = when (item.downloadState) {
            0 -> R.string.download_list_chapter_downloaded
            1 -> R.string.download_list_chapter_to_be_downloaded
            else -> R.string.download_list_chapter_downloading
        }

        holder.setText(R.id.download_item_book_name, item.bookName)
            .setText(R.id.download_item_book_subclass, item.subClassName)
            .setText(R.id.download_item_book_chapter_num, mContext.getString(stateText, num))
            .setChecked(R.id.download_item_book_checkbox, item.bookId in selectedBookIds)
            .setGone(R.id.download_item_state, !editMode && item.downloadState != 0)
            .setGone(R.id.download_item_cancel, !editMode && item.downloadState != 0)
            .setGone(R.id.download_item_book_checkbox, editMode)
            .addOnClickListener(R.id.download_item_cancel)

        val cover: ImageView = holder.getView(R.id.download_item_book_cover)

        Glide.with(cover)
            .load(item.cover?.vert)
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)

        val state = holder.getView<ImageView>(R.id.download_item_state)
        if (item.downloadState == 2) {
            state.setImageResource(R.drawable.ic_edit_download_state_downloading)
        } else {
            state.setImageResource(R.drawable.ic_edit_download_state_pending)
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return createBaseViewHolder(parent, R.layout.item_download_list)
    }
}
