/*
 * Builds the fan ranking list as Epoxy models: one header model holding every fan ranked below 4,
 * followed by one model per remaining fan.
 */
package com.alvozo.app.ui.bookdetail.topfans

import com.airbnb.epoxy.TypedEpoxyController
import app.model.BookReward

class TopFansController : TypedEpoxyController<List<BookReward>>() {
    override fun buildModels(data: List<BookReward>?) {
        val top3 = arrayListOf<BookReward>()
        val ranks = arrayListOf<BookReward>()
        // Null data builds no models. Items keep their input order within each group.
        data?.forEachIndexed { index, item ->
            if (item.ranking<4)
                top3.add(item)
            else
                ranks.add(item)
        }
        if (top3.size>0)
            topFansTopItem {
                // The id includes the group size, so a change in how many top fans there are gives
                // the header a new id.
                id("topFansItem ${top3.size}")
                fan(top3)
            }
        if (ranks.size>0)
            ranks.forEachIndexed { index, item ->
                topFansItem {
                    id("topFansItem ${item.id}")
                    fan(item)
                }
            }
    }

}
