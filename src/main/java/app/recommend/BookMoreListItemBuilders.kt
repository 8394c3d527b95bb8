package app.recommend

import com.airbnb.epoxy.ModelCollector
import recommend.BookMoreListItemModel

/** The model-building form of the book row of the store's lists, as Epoxy's processor writes it. */
inline fun ModelCollector.bookMoreListItem2(modelInitializer: BookMoreListItemModel.() -> Unit) {
    add(BookMoreListItemModel().apply(modelInitializer))
}
