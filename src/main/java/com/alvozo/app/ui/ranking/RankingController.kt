/*
 * Builds the Epoxy rows for one ranking list: either a single empty-state row, or one row per
 * RankBook followed by at most one load-more footer. Data arrives through setData(rankId,
 * rankings), which Epoxy routes to buildModels. buildModels also stores both values, so the show
 * and error methods can rebuild the same list after changing a flag. Row taps and visibility
 * changes are passed out through the two listener properties.
 */
package com.alvozo.app.ui.ranking

import com.airbnb.epoxy.Typed2EpoxyController


import home.epoxy.LoadMoreEndedItemModel
import home.epoxy.LoadMoreFailedItemModel
import home.epoxy.LoadMoreViewItemModel

import app.model.RankBook

import rankingitem.RankingEmptyModel
import rankingitem.RankingItemModel

class RankingController :
    Typed2EpoxyController<Int, List<RankBook>>() {

    companion object {
        const val TAG = "RankingNewController"

        /** A ranking row's action tapped: code 26 with the action, as the rows' own action taps. */
        @JvmStatic
        fun handleText(controller: RankingController, action: String): Any {
            controller.onItemClicked(26, action)
            return Unit
        }

        /** A ranking row came into or out of view: handed to the page's visibility listener. */
        @JvmStatic
        fun onBookItemVisibleChange(controller: RankingController, book: RankBook?, visible: Boolean?, position: Int?): Any {
            controller.bookItemVisibleChangeListener?.invoke(book, visible, position)
            return Unit
        }
    }

    var rankings: List<RankBook>? = null
    var rankId: Int = 0

    var showEmpty = false
    var errorState = false

    private var showLoadMore = false
    private var showLoadMoreEnded = false
    private var showLoadMoreFailed = false

    var epoxyOnItemClickListener: ((Any?, Any?, Any?, Any?) -> Any?)? = null
    /**
     * Forwards to epoxyOnItemClickListener with a type code: 1 for a tapped book with its
     * position, 26 for a row action.
     */
    private fun onItemClicked(
        type: Int,
        itemData: Any? = null,
        action: String? = null,
        position: Int? = null
    ) {
        epoxyOnItemClickListener?.invoke(type, itemData, action, position)
    }

    var bookItemVisibleChangeListener: Function3<Any?, Any?, Any?, Any?>? = null

    private fun onItemVisibleChangeListener(book: RankBook, visible: Boolean, position: Int) {
        bookItemVisibleChangeListener?.invoke(book, visible, position)
    }

    /**
     * The footer flags are cleared only here, and a later show call does not unset earlier ones.
     * buildModels picks ended over failed over loading, so after showLoadMoreFailed, a call to
     * showLoadMore alone still shows the failed footer.
     */
    fun resetLoadMoreState() {
        showLoadMore = false
        showLoadMoreEnded = false
        showLoadMoreFailed = false
    }

    fun showLoadMore() {
        showLoadMore = true
        setData(rankId, rankings)
    }

    fun showLoadMoreEnded() {
        showLoadMoreEnded = true
        // With no rankings no footer would be drawn, so the rebuild is skipped; the flag still
        // stays set for the next build.
        if (rankings != null && rankings!!.isNotEmpty()) {
            setData(rankId, rankings)
        }
    }

    fun showLoadMoreFailed() {
        showLoadMoreFailed = true
        setData(rankId, rankings)
    }

    public override fun buildModels(rankId: Int, rankings: List<RankBook>) {
        this.rankId = rankId
        this.rankings = rankings
        // The empty state replaces the whole list, footer included.
        if (showEmpty) {
            RankingEmptyModel().apply {
                assignId()
            }.also {
                add(it)
            }
            return
        }
        rankings.forEachIndexed { index, book ->
            RankingItemModel().apply {
                // Putting the rank id in the id keeps a book distinct across rankings; a bookId
                // repeated within one list would give two rows the same id.
                id("bookRankingNewItem ${book.bookId} $rankId")
                // Each assignment mirrors the generated model setters.
                assignedAttributes.set(1)
                onMutation()
                this.book = book
                onMutation()
                // The zero-based list index is passed as the rank, so the first book gets 0.
                rank = index
                onMutation()
                bookClickListener = { clickedBook, position ->
                    onItemClicked(1, clickedBook, position = position)
                }
                onMutation()
                actionClickListener = { action -> onItemClicked(26, action) }
                onMutation()
                // The listener's arguments are forced non-null, so a null from the row throws
                // here.
                visibleChangeListener = { visibleBook, visible, position ->
                    onItemVisibleChangeListener(visibleBook!!, visible!!, position!!)
                }
            }.also(::add)

        }

        if (rankings.isNotEmpty()) {
            when {
                showLoadMoreEnded -> LoadMoreEndedItemModel().apply {
                    id("loadMoreEndedItem")
                }.also(::add)

                showLoadMoreFailed -> LoadMoreFailedItemModel().apply {
                    id("loadMoreFailedItem")
                }.also(::add)

                showLoadMore -> LoadMoreViewItemModel().apply {
                    id("loadMoreViewItem")
                }.also(::add)
            }
        }
    }


    fun setErrorState() {
        errorState = true
        setData(rankId, rankings)
    }
}
