/*
 * Epoxy model that shows a single title string; title must be set before binding, since the unset
 * lateinit property throws.
 */
package com.alvozo.app.ui.home.epoxy_models

import app.ui.binding.StoreItemTitleBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<StoreItemTitleBinding>() {

    @EpoxyAttribute
    lateinit var title: String

    override fun StoreItemTitleBinding.bind() {
        titleName.text = title
    }
}
