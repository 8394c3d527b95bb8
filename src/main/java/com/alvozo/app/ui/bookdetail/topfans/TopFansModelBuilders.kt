package com.alvozo.app.ui.bookdetail.topfans

import app.model.BookReward
import com.airbnb.epoxy.EpoxyController

/*
 * The controller-building forms of the top fans models: each makes the model, lets the block set
 * it up (its id and fans) and adds it to the controller.
 */

inline fun EpoxyController.topFansItem(modelInitializer: TopFansItemModel_.() -> Unit) {
    TopFansItemModel_().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.topFansTopItem(modelInitializer: TopFansTopItemModel_.() -> Unit) {
    TopFansTopItemModel_().apply(modelInitializer).addTo(this)
}

/** The fan of one rank row. */
fun TopFansItemModel_.fan(fan: BookReward) {
    bookReward = fan
}

/** The fans of the top block, first three ranks. */
fun TopFansTopItemModel_.fan(fans: ArrayList<BookReward>) {
    topList = fans
}
