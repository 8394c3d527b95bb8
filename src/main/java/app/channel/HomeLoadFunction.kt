/*
 * Acts as one callback for the section at a given position in the channel view model's items, with
 * mode choosing the step: mapping or caching books, or marking the section empty, successful or
 * failed. Each step that changes the list builds a new list from items, altering or copying only
 * the entry at position, and hands it to publish. The error steps report on statusSubject at once
 * and, when items is not empty, schedule a second instance after 200 ms that marks the section
 * failed.
 */
package app.channel

import androidx.media3.exoplayer.errorCodeOf
import androidx.media3.exoplayer.getErrorDescription
import app.model.Book
import app.model.RankingBookList
import app.model.StoreRecommend
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import com.elritix.domain.model.State
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

class HomeLoadFunction(
        private val viewModel: ChannelViewModel,
        private val position: Int,
        private val mode: Int
) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        when (mode) {
            // Mode 5 is the delayed step scheduled by mode 3; updateState changes the entry in
            // place and the same object goes into the new list.
            5 -> {
                viewModel.publish(
                        viewModel.items.mapIndexed { index, t ->
                            if (index == position) {
                                t.updateState(State.ERROR)
                            }
                            t
                        }
                )
            }
            4 -> {
                val books = data as List<Book>?
                // The books carry the section they were asked for (rankId). A late answer for a
                // section picked before the current one is dropped.
                if (books?.any { it.rankId != viewModel.sectionId } == true) return Unit
                viewModel.publish(
                        viewModel.items.mapIndexed { index, t ->
                            if (index == position) {
                                // identities.map { it } gives the copy its own list, so the old
                                // and new entries do not share one identities list.
                                t.copy(books = books!!, identities = t.identities.map { it }).apply {
                                    // An empty answer shows as EMPTY, any other as SUCCESS.
                                    updateState(if (books.isEmpty()) State.EMPTY else State.SUCCESS)
                                }
                            } else t
                        }
                )
            }
            3 -> {
                val error = data as Throwable
                with(viewModel) {
                    // Mark the section as failed shortly after the error is reported
                    if (items.isNotEmpty()) {
                        io.reactivex.Observable.timer(
                                200L, TimeUnit.MILLISECONDS
                        ).subscribe(
                                DelayedDispatch(HomeLoadFunction(viewModel, position, 5), 10),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION
                        )
                    }
                    // The error status is sent right away, before the 200 ms timer fires.
                    statusSubject.onNext(
                            LoadResult(ErrorState(errorCodeOf(error, error), getErrorDescription("desc", error)), null)
                    )
                }
            }
            2 -> {
                val rankList = data as RankingBookList
                // Each book is tagged with position; only a non-empty result is cached under that
                // position, so an empty answer leaves an earlier cached list in place.
                val books = rankList.books.map { it.toRankedBook(position) }
                if (books.isNotEmpty()) {
                    viewModel.sectionCache[position] = books
                }
                // Unlike the other modes, this one returns its list, so it serves as a mapping
                // step.
                return books
            }
            1 -> {
                val error = data as Throwable
                with(viewModel) {
                    // Mark the section as failed shortly after the error is reported
                    if (items.isNotEmpty()) {
                        // Mode 1 schedules mode 6, which falls to the else branch and marks the
                        // entry ERROR just as mode 5 does.
                        io.reactivex.Observable.timer(
                                200L, TimeUnit.MILLISECONDS
                        ).subscribe(
                                DelayedDispatch(HomeLoadFunction(viewModel, position, 6), 11),
                                Functions.ON_ERROR_MISSING,
                                Functions.EMPTY_ACTION
                        )
                    }
                    statusSubject.onNext(
                            LoadResult(ErrorState(errorCodeOf(error, error), getErrorDescription("desc", error)), null)
                    )
                }
            }
            0 -> {
                data as StoreRecommend
                // An empty recommendation marks the entry EMPTY in place and also emits an error
                // status with code -5 and an empty description.
                if (data.books.isEmpty()) {
                    viewModel.items.mapIndexed { index, t ->
                        if (index == position) t.apply { updateState(State.EMPTY) } else t
                    }.run {
                        viewModel.publish(this)
                    }
                    viewModel.statusSubject.onNext(LoadResult(ErrorState(-5, ""), null))
                } else {
                    viewModel.items.mapIndexed { index, t ->
                        if (index == position)
                            // The books are replaced on a copy; this branch does not change the
                            // entry's state.
                            t.copy(books = data.books)
                        else
                            t
                    }.run {
                        viewModel.publish(this)
                    }
                }
            }
            else -> {
                viewModel.publish(
                        viewModel.items.mapIndexed { index, t ->
                            if (index == position) {
                                t.updateState(State.ERROR)
                            }
                            t
                        }
                )
            }
        }
        // Every mode but 2 returns Unit.
        return Unit
    }
}
