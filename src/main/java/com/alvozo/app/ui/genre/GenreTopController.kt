/*
 * Builds a row of group tabs from a NewGenreGroup list, highlighting the tab whose index equals
 * selected and reporting each tapped tab's index to an optional listener.
 */
package com.alvozo.app.ui.genre

import app.model.NewGenreGroup
import com.airbnb.epoxy.TypedEpoxyController
import com.alvozo.app.ui.genre.epoxy_models.genreTopItem

class GenreTopController : TypedEpoxyController<List<NewGenreGroup>>() {
    companion object {
        const val TAG = "GenreTopController"

    }

    var list:List<NewGenreGroup>? = null
    var selected:Int = 0
    private var topClickedListener:((Int) -> Unit)? = null
    fun setOnGenreItemClickedListener(topClickedListener:((Int) -> Unit)?) {
        this.topClickedListener = topClickedListener
    }

    /**
     * Rebuilds from the list saved by the latest build, so only the highlight moves.
     */
    fun setSelect(position:Int) {
        selected = position
        setData(list)
    }
    override fun buildModels(data:List<NewGenreGroup>) {
        list = data
        var position = 0

        data.forEach { group ->
            genreTopItem {
                id("genreTopItem ${group.title} index $position")
                group(group)
                realPos(position)
                selectPos(selected)
                // Reports the tab's realPos, which matches its index in data.
                listener { _, index -> topClickedListener?.invoke(index) }
            }

            position ++
        }
    }
}
