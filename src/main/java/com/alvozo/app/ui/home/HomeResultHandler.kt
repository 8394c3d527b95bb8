/*
 * Routes home store results into HomeViewModel by the branch fixed at construction. Branch 0
 * rebuilds items from a StoreRecommend list and wraps them in a LoadResult. Branch 1 publishes a
 * LoadResult on stateSubject, and any other branch publishes it on dataSubject. loadStore runs
 * branch 0 as a map step and branch 1 on each value that reaches the end of its chain.
 */
package com.alvozo.app.ui.home

import functions.Callback2
import com.elritix.domain.model.State
import app.model.StoreRecommend
import result.Empty
import app.net.mime.LoadResult
import result.Success

internal class HomeResultHandler(
    private val branch: Int,
    private val viewModel: HomeViewModel,
) : Callback2 {

    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                val recommends = o as List<StoreRecommend>
                val vm = viewModel
                val items = vm.items
                items.clear()
                val updated = recommends.map { recommend ->
                    val identities = recommend.identities
                    val books = recommend.books
                    // Each recommend with identities overwrites selectedId, so the last such
                    // recommend wins; for example, identities [7] with three books sets selectedId
                    // to 7 and caches those three books under 7.
                    if (identities.isNotEmpty() == true) {
                        vm.selectedId = identities[0].id
                        if (books.isNotEmpty()) {
                            vm.sectionCache[identities[0].id] = books
                        }
                    }

                    recommend.updateState(
                        if (books.isNotEmpty()) State.SUCCESS else State.EMPTY
                    )
                    recommend
                }
                items.addAll(updated)
                // The data is the live items list itself, and an empty input gives Empty with null
                // data.
                return if (items.isNotEmpty()) LoadResult(Success, items) else LoadResult(Empty, null)
            }

            1 -> {
                val result = o as LoadResult<*>
                viewModel.stateSubject.onNext(result)
                return Unit
            }

            else -> {
                val result = o as LoadResult<*>
                viewModel.dataSubject.onNext(result)
                return Unit
            }
        }
    }
}

/** DelegatingCallback (target, kind) under the name the load-more dispatcher calls it by: kind 25 maps through BookDetailMapper, kind 26 hands on to a HomeResultHandler. */
fun HomeResultHandler(target: Any, kind: Int): DelegatingCallback = DelegatingCallback(target, kind)

/** The load-more dispatcher's kind-26 target by (viewModel, branch): HomeResultHandler's branch (2 publishes to dataSubject). */
internal fun HomeCallbacks(viewModel: HomeViewModel, branch: Int): HomeResultHandler = HomeResultHandler(branch, viewModel)
