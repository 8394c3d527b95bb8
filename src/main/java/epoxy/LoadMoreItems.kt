package epoxy

import com.airbnb.epoxy.ModelCollector
import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel

/*
 * The Kotlin model builders of the list footers, as Epoxy generates them for its models: each
 * builds a new model, lets the block set it up and adds it to the collector.
 */

inline fun ModelCollector.loadMoreEndedItem(modelInitializer: LoadMoreEndedItemModel.() -> Unit) {
    add(LoadMoreEndedItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.loadMoreFailedItem(modelInitializer: LoadMoreFailedItemModel.() -> Unit) {
    add(LoadMoreFailedItemModel().apply { modelInitializer() })
}

inline fun ModelCollector.loadMoreViewItem(modelInitializer: LoadMoreViewItemModel.() -> Unit) {
    add(LoadMoreViewItemModel().apply { modelInitializer() })
}
