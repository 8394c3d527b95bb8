package com.elritix.data

import app.model.StoreRecommend
import app.recommend.RecommendMoreFragment
import app.recommend.UiStateHandler
import com.airbnb.epoxy.EpoxyController
import com.alvozo.app.ui.home.ItemSensorData
import home.epoxy.LoadMoreEndedItemModel
import recommend.BookMoreListItemModel

/**
 * Runs one of several list steps, chosen by kind; receiver and payload are fixed when it is built.
 * Kind 15 is the recommend-more page's list: invoked with the page's EpoxyController, it adds one
 * row per book of the section (receiver), a tap opening the book (UiStateHandler kind 1 of the
 * page, payload), then the end marker.
 */
class ChapterSelectAction(val kind: Int, val receiver: Any?, val payload: Any?) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            15 -> {
                val section = receiver as StoreRecommend
                val fragment = payload as RecommendMoreFragment
                val controller = it as EpoxyController
                section.books.forEachIndexed { index, book ->
                    BookMoreListItemModel()
                        .book(book)
                        .sensorData(ItemSensorData(book.id.toString(), index, index, recommendId = fragment.mID))
                        .listener { tapped -> UiStateHandler(fragment, 1).invoke(tapped) }
                        .id("bookMoreListItem ${book.id}")
                        .addTo(controller)
                }
                LoadMoreEndedItemModel().id("loadMoreEndedItem").addTo(controller)
            }
        }
        return Unit
    }
}
