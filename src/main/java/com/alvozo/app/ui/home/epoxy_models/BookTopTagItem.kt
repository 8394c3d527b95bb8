/*
 * Book cell for a search-result book, used as an Epoxy model view. After Epoxy sets the props,
 * bind loads the cover and fills the title, read count and subclass. A tap reports the book's id
 * and tag as two named pairs.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import app.model.StoreRecommend
import app.ui.binding.BookItemBinding
import app.searchmodel.SearchBook
import functions.Callback2
import functions.TwoArgCallback
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookTopTagItem @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, so the layout is inflated into this frame on the first bind.
     */
    private val binding: BookItemBinding by lazy {
        BookItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: SearchBook

    @ModelProp
    lateinit var recommend: StoreRecommend

    @ModelProp
    lateinit var sensorData: ItemSensorData

    /**
     * Not hashed, so swapping in a new callback instance does not count as a model change.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    var listener: TwoArgCallback? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    var visibleChangeListener: Callback2? = null

    @AfterPropsSet
    fun bind() {
        // The cover is passed to Glide as is, including null. The placeholder shows while loading
        // and default_cover on error.
        Glide.with(binding.itemBookImage).load(book.cover?.vert)
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.itemBookImage)
        with(binding) {
            itemBookTitle.text = book.name
            // INVISIBLE keeps the view's space, so the layout does not shift whether the count
            // shows or not. A count of exactly "0" hides it.
            totalPv.visibility = if (book.totalPv != "0") VISIBLE else INVISIBLE
            totalPv.text = book.totalPv
            subclass.text = book.subclassName
        }
        setOnClickListener {
            // Example: a book with id 7 and tag "Hot" sends ("id" to "7", "book_tag" to "Hot").
            listener?.invoke("id" to "${book.id}", "book_tag" to book.bookTag)
        }
    }
}
