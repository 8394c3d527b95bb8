/*
 * Turns a NewGenreList into a grid of Epoxy models: each group gets a full-width title followed by
 * its genre tiles. Tile taps go to one optional listener, which is read at tap time, so it can be
 * set before or after data arrives. While building, the controller fills two maps that convert a
 * group index into an adapter position and back.
 */
package com.alvozo.app.ui.genre

import app.model.NewGenreItem
import app.model.NewGenreList
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.alvozo.app.ui.genre.epoxy_models.genreItem
import com.alvozo.app.ui.genre.epoxy_models.genreTitleItem

class GenreController : TypedEpoxyController<NewGenreList>() {
    companion object {
        const val TAG = "DiscountController"

        /** A genre tapped: the listener gets it, as the grid's own taps. */
        @JvmStatic
        fun onGenreItemClicked(controller: GenreController, genre: NewGenreItem): Any {
            controller.bookItemClickedListener?.invoke(genre)
            return Unit
        }
    }

    /**
     * Titles take two span units and tiles take one each, so in a two-column grid a title fills
     * its own row and tiles sit in pairs.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
    private val spanSize2 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }

    private var bookItemClickedListener: ((NewGenreItem) -> Unit)? = null

    fun setOnGenreItemClickedListener(bookItemClickedListener: ((NewGenreItem) -> Unit)?) {
        this.bookItemClickedListener = bookItemClickedListener
    }

    val topMap = mutableMapOf<Int, Int>()  //组id,列表id
    val topMap2 = mutableMapOf<Int, Int>()  //列表id,组id

    override fun buildModels(data: NewGenreList) {
        // Example with groups of 2 and 3 tiles: the first title sits at position 0 and its tiles
        // at 1–2. The extra increment then counts that title, so the next title lands at 3. The
        // result is topMap {0:0, 1:3}, and topMap2 maps positions 0–2 to group 0 and 3–6 to group
        // 1.
        var groupId = -1
        var itemId = -1

        data.list.forEach { group ->
            groupId++

            topMap[groupId] = itemId+1
            topMap2[itemId+1] = groupId

            genreTitleItem {
                id("genreTitleItem ${group.title}")
                group(group)
                spanSizeOverride(defaultSpanSize)
            }

            group.item.forEachIndexed { index, item ->
                itemId++

                topMap2[itemId+1] = groupId

                genreItem {
                    id("genreItem ${group.title} ${group.item.size} ${item.groupId}")
                    genre(item)
                    realPos(index)
                    listener { bookItemClickedListener?.invoke(it) }
                    spanSizeOverride(spanSize2)
                }
            }
            // Counts this group's title row, which the tile loop did not count.
            itemId++
        }
    }
}
