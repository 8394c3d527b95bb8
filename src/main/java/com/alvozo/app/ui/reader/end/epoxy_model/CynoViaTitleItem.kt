/*
 * Epoxy model for a single-text row whose bind sets nothing, so the view keeps whatever content it
 * was inflated with.
 */
package com.alvozo.app.ui.reader.end.epoxy_model

import com.airbnb.epoxy.EpoxyModelClass
import com.alvozo.app.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.SingleTextBinding

@EpoxyModelClass
abstract class CynoViaTitleItem : ViewBindingEpoxyModelWithHolder<SingleTextBinding>() {

    override fun SingleTextBinding.bind() {
    }
}
