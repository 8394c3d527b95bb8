package home.epoxy

import com.airbnb.epoxy.ModelCollector

/** Adds a "no more" footer row, set up by [modelInitializer]. */
inline fun ModelCollector.loadMoreEndedItem(modelInitializer: LoadMoreEndedItemModel.() -> Unit) {
    add(LoadMoreEndedItemModel().apply(modelInitializer))
}

/** Adds a "load failed, tap to retry" footer row, set up by [modelInitializer]. */
inline fun ModelCollector.loadMoreFailedItem(modelInitializer: LoadMoreFailedItemModel.() -> Unit) {
    add(LoadMoreFailedItemModel().apply(modelInitializer))
}

/** Adds a "loading more" footer row, set up by [modelInitializer]. */
inline fun ModelCollector.loadMoreViewItem(modelInitializer: LoadMoreViewItemModel.() -> Unit) {
    add(LoadMoreViewItemModel().apply(modelInitializer))
}
