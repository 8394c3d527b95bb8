/*
 * Grid cell for one book, used as an Epoxy model view. After Epoxy sets the props, bind fills the
 * cover, name, tag, read count and subclass. It then installs a tap handler that sends the book id
 * as a string, followed by three nulls.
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
import app.model.Book
import app.model.StoreRecommend
import app.ui.binding.StoreBookItemBinding
import functions.TwoArgCallback
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookGridItem @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, so the layout is inflated into this frame on the first bind rather than in the
     * constructor.
     */
    private val binding: StoreBookItemBinding by lazy {
        StoreBookItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: Book

    @ModelProp
    lateinit var recommend: StoreRecommend

    @ModelProp
    lateinit var sensorData: ItemSensorData

    /**
     * DoNotHash stops a new lambda instance from making the model count as changed. The view still
     * receives the latest one.
     */
    @ModelProp(ModelProp.Option.DoNotHash)
    var listener: ((Any?, Any?, Any?, Any?) -> Any?)? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    var visibleChangeListener: TwoArgCallback? = null

    @ModelProp(ModelProp.Option.DoNotHash)
    var fullVisibleChangeListener: TwoArgCallback? = null

    @AfterPropsSet
    fun bind() {
        // A missing cover is passed to Glide as an empty string. The placeholder shows while
        // loading and default_cover on error.
        Glide.with(binding.bookCover).load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookTag.text = book.bookTag
        // GONE rather than INVISIBLE, so an empty tag takes no space.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) VISIBLE else GONE
        binding.totalPv.text = book.totalPv
        // Visibility follows the numeric sourceTotalPv, while the text comes from totalPv. For
        // example, 999 hides the count and 1000 shows it.
        binding.totalPv.visibility = if (book.sourceTotalPv >= 1000) VISIBLE else GONE
        binding.subclassName.text = book.subclassName
        setOnClickListener {
            listener?.invoke("${book.id}", null, null, null)
        }
    }
}
