package home.epoxy

import com.airbnb.epoxy.EpoxyController

/*
 * The controller-building forms of the load-more footer models: each makes the model, lets the
 * block set it up (its id) and adds it to the controller.
 */

inline fun EpoxyController.loadMoreEndedItemModel(modelInitializer: LoadMoreEndedItemModel.() -> Unit) {
    LoadMoreEndedItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.loadMoreFailedItemModel(modelInitializer: LoadMoreFailedItemModel.() -> Unit) {
    LoadMoreFailedItemModel().apply(modelInitializer).addTo(this)
}

inline fun EpoxyController.loadMoreViewItemModel(modelInitializer: LoadMoreViewItemModel.() -> Unit) {
    LoadMoreViewItemModel().apply(modelInitializer).addTo(this)
}
