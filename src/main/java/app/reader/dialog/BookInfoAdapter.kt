/*
 * Fills the text panel of the exit-reader carousel for each recommended book: its name, category,
 * status, a formatted word count, tag chips and a chapter excerpt. Like the cover adapter, it
 * repeats books without end through position modulo size, so the same position can be passed
 * between the two pagers. onCreateViewHolder looks up the views once per holder. onBindViewHolder
 * rewrites all of them on every bind, because holders are recycled.
 */
package app.reader.dialog

import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hotbuku.hotbuku.R
import com.alvozo.app.widgets.LineLimitFlowLayout

import java.text.DecimalFormat

import app.model.ExitReaderRecommendBook

class BookInfoAdapter : RecyclerView.Adapter<ControllerActionCallback>() {

    var books: List<ExitReaderRecommendBook> = arrayListOf()

    /**
     * Zero when empty keeps the modulo in getItemId and onBindViewHolder from dividing by zero;
     * otherwise the count is effectively endless.
     */
    override fun getItemCount() =
        if (books.isEmpty()) 0 else Int.MAX_VALUE

    override fun getItemId(position: Int) =
        books[position % books.size].bookId.hashCode().toLong()

    override fun onBindViewHolder(holder: ControllerActionCallback, position: Int) {
        if (books.isEmpty()) return
        val book = books[position % books.size]
        holder.name?.text = book.bookName
        holder.category?.text = book.subclassName
        holder.status?.apply {
            // A bookStatus of 1 picks the publishing label; any other value, including 0, shows
            // the finished label.
            text = if (book.bookStatus == 1) context.getString(R.string.book_publishing_briefness) else
                context.getString(R.string.book_finished_briefness)
        }
        holder.bookCount?.apply {
            // The string is resolved with the status view's context
            val statusContext = holder.status!!.context
            val bookWords = book.bookWords
            val units = SparseArray<String>(3)
            units.put(3, "\u5343")
            units.put(4, "\u4e07")
            // Counts of 10000 and up are shown in units of 10^4 followed by the unit stored at key
            // 4: 125000 gives 12.5 plus the unit, while 9500 stays "9500".
            val divisor = Math.pow(10.0, 4.0)
            val count = bookWords.toDouble()
            val words = if (count >= divisor) {
                val unit = units.get(4)
                // "#.##" keeps at most two decimals, and the regex drops a trailing dot with
                // zeros, so 120000 prints as "12" plus the unit.
                DecimalFormat("#.##").format(count / divisor * 100.0 / 100.0)
                    .replaceFirst(Regex("\\.[0]+$"), "") + unit
            } else {
                bookWords.toString()
            }
            val totalWords = statusContext.getString(R.string.exit_reader_recommend_word_info, words)
            text = totalWords
        }
        // 标签
        val tags = book.bookTags
        holder.tagFlow!!.apply {
            // Chips are rebuilt only when tags is not blank; a blank value hides the layout
            // instead of clearing it.
            if (tags.isNotBlank()) {
                removeAllViews()
                // Tags are comma-separated, and blank pieces such as the middle of "a,,b" are
                // skipped.
                for (tag in tags.split(",")) {
                    if (tag.isNotBlank()) {
                        val subCategoryTextView =
                            LayoutInflater.from(context).inflate(R.layout.ranking_item_book_tab, this, false) as TextView
                        subCategoryTextView.text = tag
                        addView(subCategoryTextView)
                    }
                }
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        holder.chapterContent?.text = book.chapterContent


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ControllerActionCallback {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_exit_reader_book_info, parent, false)
        // Keeps the view references on the holder so each bind does no further lookups.
        return ControllerActionCallback(view).apply {
            name = view.findViewById(R.id.store_item_book_name)
            category = view.findViewById(R.id.store_item_book_category_name)
            status = view.findViewById(R.id.tv_status)
            bookCount = view.findViewById(R.id.book_count)
            tagFlow = view.findViewById<LineLimitFlowLayout>(R.id.book_tag_fl)
            chapterContent = view.findViewById(R.id.recommend_book_chapter_content)

        }
    }

}
