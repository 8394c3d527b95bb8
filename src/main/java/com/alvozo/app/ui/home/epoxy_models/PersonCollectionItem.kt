/*
 * Renders a row of book cards into a container. renderBooks clears the container, pads books with
 * placeholder books, and calls bindBookView for each entry; bindBookView inflates a card, fills it
 * if the book is real, and appends it. Real books get a click handler and report their cover
 * through visibleChangeListener with position-based sensor data. Once every card is added,
 * fullVisibleChangeListener receives the whole row. books and recommend must be assigned before
 * renderBooks; set the offsets and categoryId first if the sensor data should carry them.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import app.ui.binding.LinearRootBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book
import app.model.StoreRecommend

class PersonCollectionItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0

        // Placeholder book used to fill the row up to three items
        @JvmStatic
        fun createEmptyBook() = Book(
            -1, 0, 0, "", "", "", "", "", "", 0L, 0, 0, "", 0, 0, "", "", false, 0, 0, "", "", null, 0L,
            false, 0.0f, "", 0L, "", 0, "", "", "", 0, 0, 0, -1, "", "", -1, false, 0, true, "", 0
        )
    }

    /**
     * Inflated and attached to this view on first access; container holds the book cards.
     */
    private val binding: LinearRootBinding by lazy {
        LinearRootBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    lateinit var books: List<Book>

    @JvmField
    var pageOffset = DEFAULT_VALUE

    @JvmField
    var rankOffset = DEFAULT_VALUE

    var listener: ((Book) -> Unit)? = null

    var visibleChangeListener: ((View, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((View, ItemSensorData) -> Unit)? = null

    @JvmField
    var categoryId = DEFAULT_VALUE

    lateinit var recommend: StoreRecommend

    /**
     * Each call inflates a new card and appends it. renderBooks clears the container first, so
     * repeated renders do not stack cards.
     */
    fun bindBookView(
        index: Int,
        book: Book
    ) {
        val itemView = LayoutInflater.from(context).inflate(
            R.layout.store_item_book_personal_collection,
            binding.container,
            false
        )

        val bookCover = itemView.findViewById<ShapeableImageView>(R.id.store_item_book_cover)
        val bookIntro = itemView.findViewById<TextView>(R.id.store_item_book_desc)
        val bookCategory = itemView.findViewById<TextView>(R.id.store_item_book_category_name)
        val bookName = itemView.findViewById<TextView>(R.id.store_item_book_name)
        val totalPvTv = itemView.findViewById<TextView>(R.id.tv_total_pv)
        val statusTv = itemView.findViewById<TextView>(R.id.store_item_book_state)

        val bookId = book.id
        val status = book.status

        // Placeholders from createEmptyBook have id -1, so they skip this branch and show an empty
        // card with the view count hidden. Inside bindBookView, recommend is read only on this
        // branch.
        if (bookId > 0) {
            Glide.with(bookCover)
                .load(book.cover?.vert)
                .placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(bookCover)

            totalPvTv.text = book.totalPv

            // The count text shows only when the raw source count is above 10000; at exactly 10000
            // it stays hidden.
            if (book.sourceTotalPv > 10000) {
                totalPvTv.visibility = VISIBLE
            } else {
                totalPvTv.visibility = GONE
            }
            bookIntro.text = book.intro

            // For finished books (status 2), a separator is appended so the category runs into the
            // status text set below.
            bookCategory.text = book.subclassName + if (status == 2) " · " else ""

            bookName.text = book.name

            statusTv.text =
                if (status == 2) context.getString(R.string.status_text_finished) else ""

            // Order assumes three cards per page: pageOffset 2 and index 1 give order 7, and with
            // rankOffset 5 the second field is 12.
            val order = 3 * pageOffset + index
            val itemSensorData = ItemSensorData(
                order,
                order + rankOffset,
                categoryId,
                book.id.toString(),
                recommend.id.toString(),
            )

            itemView.setOnClickListener {
                listener?.invoke(book)
            }

            // 推广位曝光
            visibleChangeListener?.invoke(bookCover, itemSensorData)
        } else {
            totalPvTv.visibility = GONE
        }

        binding.container.addView(itemView)
    }


    fun renderBooks() {
        binding.container.removeAllViews()

        if (books.size == 3) {
            books.forEachIndexed { index, book ->
                bindBookView(index, book)
            }
        } else {
            // Any size other than 3 gets one placeholder, and size 1 gets a second one. So 2 books
            // become 3 cards and 1 becomes 3, but 0 becomes 1 and 4 becomes 5.
            val tempList = books.toMutableList()
            tempList.add(createEmptyBook())
            if (books.size == 1) {
                tempList.add(createEmptyBook())
            }
            tempList.forEachIndexed { index, book ->
                bindBookView(index, book)
            }
        }

        // The row-level data carries the raw pageOffset and rankOffset instead of a per-card
        // order, plus an empty book id.
        val itemSensorData =
            ItemSensorData(
                pageOffset,
                rankOffset,
                categoryId,
                "",
                recommend.id.toString(),
            )
        fullVisibleChangeListener?.invoke(binding.root, itemSensorData)
    }
}
