package com.airbnb.epoxy

/**
 * Epoxy's GroupModel_ (a group of models in one layout) under the name the store's controllers
 * use: f sets its id, h its layout, i its span size; models are added to it as to a controller.
 */
class n0_2 : GroupModel_() {
    fun f(id: CharSequence): n0_2 = apply { id(id) }

    fun h(layoutRes: Int): n0_2 = apply { layout(layoutRes) }

    fun i(spanSizeCallback: EpoxyModel.SpanSizeOverrideCallback): n0_2 = apply { spanSizeOverride(spanSizeCallback) }
}
