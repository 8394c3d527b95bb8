/*
 * Applies the outcome of reloading or switching one home section to HomeViewModel.items, using a
 * branch number and an index fixed at construction. Each branch builds a new list in which only
 * the entry at index changes, then hands it to emitItems, which replaces items. Failures also
 * publish an ErrorState on errorSubject. The else branch is the map step of selectSection's fetch,
 * with the identity id as its index, and the books it returns reach branch 2 on success; branch 1
 * runs when that fetch fails.
 */
package com.alvozo.app.ui.home

import functions.Callback2
import com.elritix.domain.model.State
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit
import app.model.Book
import app.model.RankingBookList
import app.model.StoreRecommend
import io.reactivex.Observable
import app.net.mime.ErrorState
import app.net.mime.LoadResult

internal class HomeSectionUpdater(
    private val branch: Int,
    private val viewModel: HomeViewModel,
    private val index: Int,
) : Callback2 {

    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                val items = viewModel.items
                val response = o as StoreRecommend
                val position = index

                // For example, with three items, index 1 and a response of four books, only item 1
                // is copied with those books; an empty response instead marks item 1 EMPTY and
                // reports an error.
                if (response.books.isNotEmpty() == true) {
                    val updated = items.mapIndexed { i, item -> if (i == position) item.copy(books = response.books) else item }
                    viewModel.emitItems(items = ArrayList(updated))
                } else {
                    val updated = items.mapIndexed { i, item ->
                        if (i == position) item.updateState(
                            State.EMPTY)
                        item
                    }
                    viewModel.emitItems(items = ArrayList(updated))
                    viewModel.errorSubject.onNext(
                        LoadResult(
                            state = ErrorState(-5, ""),
                            data = null
                        )
                    )
                }
                return Unit
            }

            1 -> {
                val error = o as Throwable
                val vm = viewModel

                // The delayed mark is skipped while no sections are loaded, but the error is
                // published either way.
                if (vm.items.isNotEmpty() == true) {
                    // After a short delay, mark the section as failed
                    Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .subscribe(FunctionAdapter(HomeSectionUpdater(4, vm, index), 23), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                }

                // Both the code and the description come from the throwable, so the ErrorState
                // reflects this failure.
                val code = androidx.media3.exoplayer.errorCodeOf(error, error)
                val desc: String = androidx.media3.exoplayer.getErrorDescription("desc", error)
                vm.errorSubject.onNext(
                    LoadResult(
                        state = ErrorState(code, desc),
                        data = null
                    )
                )
                return Unit
            }

            2 -> {
                // Example: with selectedId 9, books whose rankIds are all 9 are applied, while a
                // single book with rankId 4 drops the whole list; an empty list passes and marks
                // the section EMPTY.
                val books = o as List<Book>?
                val vm = viewModel
                val position = index
                // The books carry the identity they were asked for (rankId). A late answer for an
                // identity picked before the selected one is dropped.
                if (books?.any { it.rankId != vm.selectedId } == true) return Unit

                val updated = vm.items.mapIndexed { i: Int, item: StoreRecommend ->
                    if (i == position) {
                        val sectionBooks = books!!
                        val selectedId = vm.selectedId
                        // Only the identity matching selectedId ends up selected, so the selection
                        // flags follow the latest choice.
                        val identities = item.identities.map { identity -> identity.copy(
                            selected = identity.id == selectedId) }
                        val copy = item.copy(books = sectionBooks, identities = identities)

                        copy.updateState(
                            if (sectionBooks.isEmpty()) State.EMPTY else State.SUCCESS
                        )
                        copy
                    } else {
                        item
                    }
                }
                vm.emitItems(
                    items = ArrayList(updated)
                )
                return Unit
            }

            // Marks the section at index ERROR and republishes the list; branch 5's timer
            // schedules this step.
            3 -> {
                val vm = viewModel
                val result = vm.items.mapIndexed { i, stateItem ->
                    if (i == index) stateItem.updateState(State.ERROR)
                    stateItem
                }
                vm.emitItems(
                    items = ArrayList(result)
                )
                return Unit
            }

            // Marks the section at index ERROR and republishes the list; branch 1's timer
            // schedules this step.
            4 -> {
                val vm = viewModel
                val result = vm.items.mapIndexed { i, stateItem ->
                    if (i == index) stateItem.updateState(State.ERROR)
                    stateItem
                }
                vm.emitItems(
                    items = ArrayList(result)
                )
                return Unit
            }
            5 -> {
                val error = o as Throwable
                val vm = viewModel

                // Does the same delayed error mark and publish as branch 1, but schedules branch
                // 3.
                if (vm.items.isNotEmpty()) {
                    // After a short delay, mark the section as failed
                    Observable.timer(200L, TimeUnit.MILLISECONDS)
                        .subscribe(FunctionAdapter(HomeSectionUpdater(3, vm, index), 22), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION)
                }

                val code = androidx.media3.exoplayer.errorCodeOf(error, error)
                val desc: String = androidx.media3.exoplayer.getErrorDescription("desc", error)
                vm.errorSubject.onNext(
                    LoadResult(
                        state = ErrorState(code, desc),
                        data = null
                    )
                )
                return Unit
            }

            else -> {
                // Each ranking entry becomes a ranked book tied to index; a non-empty result is
                // cached under index, which selectSection sets to the identity id, so a later
                // selection of that identity is served from the cache.
                val rankList = o as RankingBookList
                val books = rankList.books.map { rank -> rank.toRankedBook(index) }
                if (books.isNotEmpty()) viewModel.sectionCache[index] = books

                return books
            }
        }
    }
}
