/*
 * Adapts GenreTitleItem to Epoxy's generated-model form. group() sets the title's group and marks
 * it as set, and addTo checks that mark after adding the model to the controller. The bind hooks
 * check that the model did not change after it was added, and equality and hash read the group
 * only when it was set.
 */
package com.alvozo.app.ui.genre.epoxy_models

import app.model.NewGenreGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.alvozo.app.ui.home.model_helpers.ViewBindingHolder
import com.hotbuku.hotbuku.R

/**
 * The Epoxy model of GenreTitleItem, in the form Epoxy's processor gives an @EpoxyModelClass: its
 * layout, the group setter (required before it is added) and equality on the group.
 */
class GenreTitleItem_ : GenreTitleItem(), GeneratedModel<ViewBindingHolder> {
    /**
     * Tracks whether group() was called, so equals and hashCode skip a group that was never set.
     */
    private var groupSet = false

    override fun getDefaultLayout(): Int = R.layout.item_title

    fun group(group: NewGenreGroup): GenreTitleItem_ {
        onMutation()
        groupSet = true
        this.group = group
        return this
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        check(groupSet) { "A value is required for group" }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(objectToBind: ViewBindingHolder, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun equals(other: Any?): Boolean =
        other is GenreTitleItem_ && super.equals(other) && groupSet == other.groupSet &&
            (!groupSet || group == other.group)

    /**
     * An unset group adds 0, which leaves 31 times the superclass hash.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (if (groupSet) group.hashCode() else 0)
}
