/*
 * Custom view for one recommended book: bindBook copies the name, subclass name, score and
 * vertical cover of book into the inflated layout. book must be set first.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import functions.Callback2
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import app.ui.binding.RecommendBookBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.EndPageBook

class CynoViaRecommendItem(context: Context) : FrameLayout(context, null, 0) {
    private val binding by lazy { RecommendBookBinding.inflate(LayoutInflater.from(context), this, true) }
    lateinit var book: EndPageBook
    var visibleChangeListener: Callback2? = null

    fun bindBook() {
        binding.recommendName.text = book.name
        // The name view carries bookId as its tag.
        binding.recommendName.tag = book.bookId

        binding.recommendCategory.text = book.subclassName
        // The rating bar takes a Double, so the score is converted.
        binding.recommendRating.rating = book.score.toDouble()

        // A missing cover or vert becomes an empty string, not null. The placeholder shows while
        // loading, default_cover shows if the load fails, and a successful load cross-fades in.
        Glide.with(binding.recommendCover).load(book.cover?.vert ?: "")
            .placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover)
            .transition(DrawableTransitionOptions.withCrossFade()).into(binding.recommendCover)
    }
}
