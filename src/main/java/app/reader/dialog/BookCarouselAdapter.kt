/*
 * Feeds the exit-reader cover carousel with recommended books, loading each cover with Glide. The
 * adapter cycles through books by taking the position modulo the list size, so the item count it
 * reports is effectively endless. The exit dialog assigns resId, and its setter wraps the lambda
 * into listener. Each bound cover's click goes through a ReaderClickListener built from this
 * adapter, the holder, the position and the book.
 */
package app.reader.dialog

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import app.framework.common.ui.reader_group.ReaderClickListener
import app.listener.ItemClickListener

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.hotbuku.hotbuku.R

import app.model.ExitReaderRecommendBook

class BookCarouselAdapter : RecyclerView.Adapter<ReaderViewHolder>() {

    /**
     * Replace the whole list to change the content; assigning it triggers no refresh in this
     * class.
     */
    var books: List<ExitReaderRecommendBook> = arrayListOf()
    var itemListener: ItemClickListener? = null

    /** The listener a cover tap goes to (ReaderClickListener kind 1). */
    @JvmField
    var listener: ItemClickListener? = null

    /** The cover tap as the exit dialog sets it: the position and the book. */
    var resId: ((Int, ExitReaderRecommendBook) -> Unit)? = null
        set(value) {
            field = value
            // Setting null also clears listener; a non-null lambda is adapted to an
            // ItemClickListener that passes the position and book through unchanged.
            listener = value?.let { tap -> ItemClickListener { position, book -> tap(position, book) } }
        }

    /**
     * Int.MAX_VALUE lets the pager scroll almost without end; an empty list reports 0, so the
     * modulo below never divides by zero.
     */
    override fun getItemCount() =
        if (books.isEmpty()) 0 else Int.MAX_VALUE

    /**
     * Copies of one book share an id: with 3 books, positions 1 and 4 give the same value.
     */
    override fun getItemId(position: Int) =
        books[position % books.size].bookId.hashCode().toLong()

    override fun onBindViewHolder(holder: ReaderViewHolder, position: Int) {
        // Protects the modulo if books became empty after the count was taken.
        if (books.isEmpty()) return
        val book = books[position % books.size]

        holder.cover!!.apply {
            // A null cover is replaced by an empty string, and a failed load falls back to
            // default_cover.
            Glide.with(this).load(book.cover ?: "").error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(this)
        }
        holder.itemView.setOnClickListener(ReaderClickListener(this, holder, position, book))

        holder.totalPv?.apply {
            text = book.totalPv
            // The count is shown only above 10000; exactly 10000 stays hidden.
            isVisible = book.sourceTotalPv>10000
        }
    }


    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ReaderViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exit_reader_book, parent, false)
        return ReaderViewHolder(view).apply {
            cover = view.findViewById(R.id.store_item_book_cover)
            totalPv = view.findViewById(R.id.tv_total_pv)
        }
    }

}
