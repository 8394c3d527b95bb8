/*
 * Displays one recommended book as a grid cell, reporting taps and visibility changes to callbacks
 * set by its owner. The layout is inflated into this frame the first time the binding is read. The
 * owner must set book, recommend and sensorData before calling bindBookData or visibilityChanged,
 * or reading the lateinit fields throws. Each callback receives sensorData, so the owner can tell
 * which cell fired.
 */
package com.alvozo.app.ui.bookdetail.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.ItemSensorData
import app.ui.binding.ItemBookDetailGridBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Objects
import model.BookCounter
import model.BookUpdate

class DetailRecommendBookItem(context: Context) : FrameLayout(context, null, 0) {

    private val bindingLazy = lazy {
        ItemBookDetailGridBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private val binding: ItemBookDetailGridBinding by bindingLazy

    lateinit var book: BookUpdate

    lateinit var recommend: BookCounter

    lateinit var sensorData: ItemSensorData

    var listener: ((BookUpdate, BookCounter, ItemSensorData) -> Unit)? = null

    var visibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    var fullVisibleChangeListener: ((Boolean, ItemSensorData) -> Unit)? = null

    fun bindBookData() {
        // A missing cover or vertical URL loads an empty string instead of null. The placeholder
        // shows while loading and the default cover shows on error.
        Glide.with(binding.cover).load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.cover)
        binding.name.text = book.name
        binding.category.text = book.category
        binding.addText.text = book.addText
        binding.addText.isVisible = book.addText.isNotEmpty()
        // Formats with one decimal in the default locale, so a score of 4.0 shows as "4.0".
        binding.star.text =
            String.format("%.1f", book.score)
        // The star and the category are never shown together: a score of 3.5 shows the star, while
        // a score of 0 hides it and shows the category.
        binding.star.isVisible = book.score > 0f
        binding.category.isVisible = book.score <= 0f
        binding.totalPv.text = book.totalPv
        // Only the exact text "0" hides the count; an empty string still leaves it visible.
        binding.totalPv.isVisible = book.totalPv != "0"

        // The lambda reads the fields when the tap happens, so it reports the current book and
        // listener rather than those present at bind time.
        binding.root.setOnClickListener {
            listener?.invoke(book, recommend, sensorData)
        }
    }

    /**
     * States 3 and 4 send false and true to the full-visibility callback, and states 5 and 6 send
     * true and false to the visibility callback. Every other state reports nothing.
     */
    fun visibilityChanged(visibilityState: Int) {
        when (visibilityState) {
            0 -> Objects.toString(rootView)
            1 -> Objects.toString(binding.root)
            2 -> Objects.toString(binding.root)
            3 -> {
                fullVisibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }

            4 -> {
                fullVisibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }

            5 -> {
                visibleChangeListener?.invoke(true, sensorData)
                Objects.toString(binding.root)
            }

            6 -> {
                visibleChangeListener?.invoke(false, sensorData)
                Objects.toString(binding.root)
            }

            else -> {
            }
        }
    }

    fun logRootState() {
        val root = binding.root
        System.identityHashCode(this)
        Objects.toString(root)
    }
}
