/*
 * Handles channel results by mode: mode 0 rebuilds the view model's items from recommendations and
 * wraps them in a success result, mode 1 forwards a load result to pageSubject, and any other mode
 * forwards it to itemsSubject.
 */
package app.channel

import app.model.StoreRecommend
import app.net.mime.LoadResult
import app.state.SuccessState
import com.elritix.domain.model.State

class HomeUpdateFunction(private val viewModel: ChannelViewModel, private val mode: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        when (mode) {
            1 -> {
                viewModel.pageSubject.onNext(data as LoadResult<*>)
            }
            0 -> {
                val books = data as List<StoreRecommend>
                viewModel.items.run {
                    // items is cleared and refilled in place, so the list object stays the same
                    // while each recommendation is updated through apply.
                    clear()
                    addAll(
                            books.map {
                                it.apply {
                                    val list = this.books
                                    if (identities.isNotEmpty()) {
                                        // Each recommendation with identities overwrites
                                        // sectionId, so the last such one wins; its books are
                                        // cached under its first identity's id only when not
                                        // empty.
                                        viewModel.sectionId = identities[0].id
                                        if (list.isNotEmpty()) {
                                            viewModel.sectionCache[identities[0].id] = list
                                        }
                                    }
                                    updateState(if (list.isNotEmpty()) State.SUCCESS else State.EMPTY)
                                }
                            }
                    )
                }
                return LoadResult(SuccessState, books)
            }
            else -> {
                viewModel.itemsSubject.onNext(data as LoadResult<*>)
            }
        }
        return Unit
    }
}
