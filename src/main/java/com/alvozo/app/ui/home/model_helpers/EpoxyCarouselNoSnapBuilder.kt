/*
 * Lets carousel content be declared with a builder block. Models added through ModelCollector.add
 * collect in a private list, and every other builder call is forwarded unchanged to the wrapped
 * carouselNoSnapModel, returning whatever it returns. The wrapped ActionFunction is exposed
 * internally, so carouselNoSnapBuilder can add it to the outer collector once the block finishes.
 */
package com.alvozo.app.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import epoxy.ActionFunction
import com.alvozo.app.ui.home.epoxy_models.CarouselNoSnap
import epoxy.CarouselNoSnapModelBuilder

/**
 * The default argument gives each builder created without an argument its own new ActionFunction.
 */
class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: ActionFunction = ActionFunction()
) : ModelCollector, CarouselNoSnapModelBuilder {
    /**
     * Holds only models passed to add; models(list) bypasses it.
     */
    private val models = mutableListOf<EpoxyModel<*>>()

    /**
     * Forwards the list directly without touching the private list, so a later add call passes
     * only the models collected through add.
     */
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.models(models)
    }

    /**
     * Passes the whole accumulated list after each addition; for example, the third add sends all
     * three models, so the wrapped model receives everything added so far.
     */
    override fun add(model: EpoxyModel<*>) {
        models.add(model)
        carouselNoSnapModel.models(models)
    }

    /**
     * The id overloads, like the remaining setters, return the wrapped model's result rather than
     * this builder, so a chain continues on that result.
     */
    override fun id(p0: Long): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(p0)
    }

    override fun id(p0: Long, p1: Long): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(p0, p1)
    }

    override fun id(p0: CharSequence?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(p0)
    }

    override fun id(p0: CharSequence?, p1: Long): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(p0, p1)
    }

    /**
     * The vararg is re-spread with *, so each element reaches the wrapped overload as a separate
     * argument rather than as one array.
     */
    override fun id(p0: CharSequence?, vararg p1: CharSequence?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(p0, *p1)
    }

    override fun id(vararg p0: Number?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.id(*p0)
    }

    override fun spanSizeOverride(p0: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.spanSizeOverride(p0)
    }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.numViewsToShowOnScreen(numViewsToShowOnScreen)
    }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.initialPrefetchItemCount(initialPrefetchItemCount)
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.itemDecoration(itemDecoration)
    }

    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.padding(padding)
    }

    override fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.paddingDp(paddingDp)
    }

    override fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.paddingRes(paddingRes)
    }

    override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.hasFixedSize(hasFixedSize)
    }

    override fun scrollTo0(scrollTo0: Boolean): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.scrollTo0(scrollTo0)
    }

    /**
     * Listeners are typed against the wrapped ActionFunction and the CarouselNoSnap view.
     */
    override fun onBind(listener: OnModelBoundListener<ActionFunction, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onBind(listener)
    }

    override fun onUnbind(listener: OnModelUnboundListener<ActionFunction, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onUnbind(listener)
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<ActionFunction, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onVisibilityStateChanged(listener)
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<ActionFunction, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        return carouselNoSnapModel.onVisibilityChanged(listener)
    }
}
