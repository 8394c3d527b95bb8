/*
 * Epoxy model for one selectable book cover card. bind loads the cover, raises and tints the card
 * when endPageBook.isSelected is true, and passes taps on the root to readerGroupListener.
 * endPageBook must be assigned before bind. It is not an EpoxyAttribute, so changing it alone does
 * not count as a model change when Epoxy diffs.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import com.bumptech.glide.request.RequestOptions
import androidx.core.content.ContextCompat
import app.framework.common.ui.reader_group.ReaderActionTask
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.Glide
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.CoverCardBinding
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import app.model.EndPageBook

@EpoxyModelClass
abstract class CynoViaRecommendTopItem : ViewBindingEpoxyModelWithHolder<CoverCardBinding>() {

    lateinit var endPageBook: EndPageBook

    @EpoxyAttribute
    var readerGroupListener: ReaderActionTask? = null

    override fun CoverCardBinding.bind() {
        with(cardView) {
            // A null cover or vert goes to Glide as null. The placeholder shows while loading and
            // default_cover on error.
            Glide.with(cover)
                .load(endPageBook.cover?.vert)
                .transition(DrawableTransitionOptions.withCrossFade())
                .apply(RequestOptions.placeholderOf(R.drawable.place_holder_cover).error(R.drawable.default_cover))
                .into(cover)
            // The selected book's card is raised and tinted with the accent color.
            cardElevation = if (endPageBook.isSelected) 10f else 0f
            // Both branches set a color, so a reused card that was selected goes back to white.
            setCardBackgroundColor(if (endPageBook.isSelected) ContextCompat.getColor(this.context, R.color.colorAccent) else ContextCompat.getColor(this.context, R.color.white))

            // The listener is read at tap time, so if it is null the tap does nothing.
            root.setOnClickListener {
                readerGroupListener?.onBookClicked(endPageBook)
            }

        }
    }
}
