/*
 * A row view for one book. It inflates the home book item layout into itself, and bindBook fills
 * the cover, name, intro, subclass, tag and page-view count from book. A tap on the row is
 * forwarded to listener.
 */
package com.alvozo.app.ui.home.more

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.Book
import app.ui.binding.HomeBookItemBinding
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData

class BookMoreListItem(context: Context) : FrameLayout(context) {
    /**
     * Inflated on first access and attached to this view, so the children exist only once bindBook
     * (or another use) touches binding.
     */
    private val binding: HomeBookItemBinding by lazy {
        HomeBookItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    lateinit var book: Book
    var listener: ((book: Book) -> Unit)? = null

    /**
     * book must be assigned first or the lateinit read throws; calling again rebinds every field
     * and replaces the row's click handler.
     */
    fun bindBook() {
        // Shows the placeholder while loading, the default cover if the load fails, and
        // cross-fades the result in.
        Glide.with(binding.cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)
        binding.name.text = book.name
        binding.desc.text = book.intro.trim()
        binding.subclass.text = book.subclassName
        binding.addText.text = book.bookTag
        binding.addText.isVisible = book.bookTag.isNotEmpty()
        binding.totalPv.text = book.totalPv
        // Hidden only for the exact text "0"; a value such as "0.0" stays visible.
        binding.totalPv.isVisible = book.totalPv != "0"

        // listener is read at tap time, so a listener set after binding still receives the tap.
        binding.root.setOnClickListener {
            listener?.invoke(book)
        }
    }

    var mFlItemClick: ((value: String) -> Unit)? = null

    var visibleChangeListener: ((isVisible: Boolean) -> Unit)? = null

    lateinit var sensorData: ItemSensorData

}
