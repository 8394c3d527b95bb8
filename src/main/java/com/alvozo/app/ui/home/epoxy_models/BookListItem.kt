/*
 * List row for one book, used as an Epoxy model view. After Epoxy sets the props, bind fills the
 * cover, name, intro, subclass, tag and read count. It then makes the whole row a tap target that
 * sends the book id as a string, followed by three nulls.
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
import app.ui.binding.StoreItemBinding
import functions.TwoArgCallback
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class BookListItem @JvmOverloads constructor(context: Context) : FrameLayout(context) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Lazy, so inflation happens on the first bind, attaching the layout to this frame.
     */
    private val binding: StoreItemBinding by lazy {
        StoreItemBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @ModelProp
    lateinit var book: Book

    @ModelProp
    lateinit var recommend: StoreRecommend

    @ModelProp
    lateinit var sensorData: ItemSensorData

    /**
     * Not hashed, so a new listener instance alone does not mark the model as changed.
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
        binding.bookDesc.text = book.intro
        binding.categoryName.text = book.subclassName
        binding.bookTag.text = book.bookTag
        // GONE, so an empty tag collapses and takes no space.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) VISIBLE else GONE
        binding.totalPv.text = book.totalPv
        // Hidden only when the text is exactly "0". An empty string or "0.0" stays visible,
        // because the test compares text rather than a number.
        binding.totalPv.visibility = if (book.totalPv != "0") VISIBLE else GONE
        setOnClickListener {
            listener?.invoke("${book.id}", null, null, null)
        }
    }
}
