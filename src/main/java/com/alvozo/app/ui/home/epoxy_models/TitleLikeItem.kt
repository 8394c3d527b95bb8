package com.alvozo.app.ui.home.epoxy_models

import binding.TitleLikeItemBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder

@EpoxyModelClass
abstract class TitleLikeItem : ViewBindingEpoxyModelWithHolder<TitleLikeItemBinding>() {

    @EpoxyAttribute
    lateinit var title: String

    /**
     * Set title before binding; an unset lateinit throws.
     */
    override fun TitleLikeItemBinding.bind() {
        titleName.text = title
    }
}
