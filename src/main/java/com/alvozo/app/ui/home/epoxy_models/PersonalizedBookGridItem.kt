/*
 * Shows one book card from the assigned book. bindBook loads the cover, fills in name, category
 * and view count, and sets a click handler that passes this view and sensorData to listener. Both
 * book and sensorData are lateinit and must be set before bindBook. sensorData is read at click
 * time, so a later reassignment reaches the click.
 */
package com.alvozo.app.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import app.ui.binding.StoreItemBookBinding
import app.model.Book

class PersonalizedBookGridItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context) {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Inflated into this view on first access.
     */
    private val binding: StoreItemBookBinding by lazy {
        StoreItemBookBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    lateinit var book: Book

    lateinit var sensorData: ItemSensorData

    var visibleChangeListener: ((View, ItemSensorData) -> Unit)? = null
    /** Told of the card becoming visible (true) or not, with its sensor data, as the model reads it. */
    @JvmField
    var visibilityCallback: functions.TwoArgCallback? = null

    var listener: ((View, ItemSensorData) -> Unit)? = null

    fun bindBook() {
        Glide.with(binding.bookCover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .into(binding.bookCover)
        binding.bookName.text = book.name
        binding.category.text = book.subclassName
        binding.totalPv.text = book.totalPv

        // The view count shows only when the source count is above 10000.
        if (book.sourceTotalPv > 10000) {
            binding.totalPv.visibility = VISIBLE
        } else {
            binding.totalPv.visibility = GONE
        }

        setOnClickListener {
            listener?.invoke(it, sensorData)
        }

    }
}
