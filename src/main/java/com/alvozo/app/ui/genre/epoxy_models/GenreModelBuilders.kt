package com.alvozo.app.ui.genre.epoxy_models

import app.genre.models.GenreItemModel
import app.genre.models.GenreTopItemModel
import com.airbnb.epoxy.ModelCollector

/*
 * The model-building forms of the genre screens' models, as Epoxy's processor writes them: each
 * makes the model, lets the block set it up and adds it to the collector (a controller).
 */

inline fun ModelCollector.genreItem(modelInitializer: GenreItemModel.() -> Unit) {
    add(GenreItemModel().apply(modelInitializer))
}

inline fun ModelCollector.genreTitleItem(modelInitializer: GenreTitleItem_.() -> Unit) {
    add(GenreTitleItem_().apply(modelInitializer))
}

inline fun ModelCollector.genreTopItem(modelInitializer: GenreTopItemModel.() -> Unit) {
    add(GenreTopItemModel().apply(modelInitializer))
}
