package com.alvozo.app.ui.library

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.model.Book
import app.model.RecommendGroup
import app.ui.binding.BookCardBinding
import com.alvozo.app.ui.home.ItemSensorData
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.hotbuku.hotbuku.R
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.a0_2
import functions.TwoArgCallback

/**
 * A book the shelf recommends, built in code (LibraryRecommendItemModel binds it): its cover and
 * name on the book card; a tap hands the book and its group to [callback]. Its visibility is
 * reported through [visibleCallback] and [bookCommentMoreListener] (fully shown).
 */
class LibraryRecommendItem(context: Context) : FrameLayout(context) {
    private val binding by lazy { BookCardBinding.inflate(LayoutInflater.from(context), this, true) }

    // lateinit: Java binds them as fields (the model) and reads them through their getters.
    lateinit var book: Book
    lateinit var sensorData: ItemSensorData
    lateinit var recommend: RecommendGroup
    @JvmField var visibleCallback: TwoArgCallback? = null
    @JvmField var bookCommentMoreListener: ((Any?, Any?, Any?) -> Any?)? = null
    var callback: a0_2? = null

    fun setListener(listener: a0_2?) {
        callback = listener
    }

    fun setVisibleChangeListener(listener: LibraryHomeStateHandler?) {
        visibleCallback = listener?.let { TwoArgCallback { visible, data -> it(visible as Boolean, data as ItemSensorData) } }
    }

    fun setFullVisibleChangeListener(listener: LibraryHomeActionHandler?) {
        bookCommentMoreListener = listener?.let {
            { visible: Any?, bookId: Any?, recommendId: Any? -> it(visible as Boolean, bookId as String?, recommendId as String) }
        }
    }

    /** Binds the book once every prop is set. */
    fun afterPropsSet() {
        binding.title.visibility = View.GONE
        binding.addLibraryButton.visibility = View.GONE
        binding.bookName.text = book.name
        Glide.with(binding.bookCover).load(book.cover?.vert ?: "")
            .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.bookCover)
        binding.root.setOnClickListener(DialogClickListener(this, 3))
    }
}
