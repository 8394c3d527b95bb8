/*
 * Runs the builder block on a fresh EpoxyCarouselNoSnapBuilder, then adds its carousel model to
 * this collector and returns it for further setup.
 */
package com.alvozo.app.ui.home.model_helpers

import com.airbnb.epoxy.ModelCollector
import epoxy.ActionFunction

fun ModelCollector.carouselNoSnapBuilder(builder: EpoxyCarouselNoSnapBuilder.() -> Unit): ActionFunction {
    val carouselBuilder = EpoxyCarouselNoSnapBuilder()
    builder.invoke(carouselBuilder)
    this.add(carouselBuilder.carouselNoSnapModel)
    return carouselBuilder.carouselNoSnapModel
}
