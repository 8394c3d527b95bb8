/*
 * An Epoxy model for a group heading that inflates item_title and shows the group's title.
 */
package com.alvozo.app.ui.genre.epoxy_models

import app.model.NewGenreGroup
import app.ui.binding.ItemTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.hotbuku.hotbuku.R
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass(layout = R.layout.item_title)
abstract class GenreTitleItem : ViewBindingEpoxyModelWithHolder<ItemTitleBinding>() {

    @EpoxyAttribute()
    lateinit var group: NewGenreGroup

    /**
     * Sets the text on every bind, so a recycled view never keeps an earlier group's title.
     */
    override fun ItemTitleBinding.bind() {
        itemTitle.text = group.title
    }
}
