/*
 * Routes each result of a BookDetailPresenter pipeline to the presenter subject that type selects,
 * casting p1 to the value that step delivers. Successes reach some subjects raw and others wrapped
 * as Result(Success, data), while failures become Result(Error(code, desc), null) with the code
 * and description read from the throwable. Type 12 starts a like toggle whose outcome
 * ToggleLikeConsumer handles, and type 4 chains a recommendation request through
 * RecommendListMapper and a type 14 consumer. Every branch but 4 returns Unit, and a p1 of the
 * wrong type throws ClassCastException.
 */
package com.alvozo.app.ui.bookdetail

import kotlin.Pair

import app.bookset.api.BookSetApi
import comment.Comment
import holder.ValueHolder
import mappers.RecommendListMapper
import model.AudioInfo
import model.AudioList
import app.model.Book
import model.ProblemList
import model.ProblemResult
import model.RelatedBooks
import recommend.EndRecommendList
import state.Error
import state.Result
import state.Success

class BookDetailConsumer(
    private val viewModel: BookDetailPresenter,
    private val type: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (type) {
            0 -> {
                val result = p1 as AudioInfo
                viewModel.getAudioTotalTime.onNext(result)
                kotlin.Unit
            }

            1 -> {
                val list = p1 as List<*>
                // Publishes only whether the list has entries, so an empty list emits false.
                viewModel.networkException.onNext(list.isNotEmpty())
                kotlin.Unit
            }

            2 -> {
                // Load failures keep the same Result type as successes, with null data, so one
                // subscriber handles both.
                val throwable = p1 as Throwable
                viewModel.getBookResult.onNext(
                    Result(
                        Error(
                            androidx.media3.exoplayer.errorCodeOf(throwable, throwable),
                            androidx.media3.exoplayer.getErrorDescription("desc", throwable)
                        ), null
                    )
                )
                kotlin.Unit
            }

            3 -> {
                val bookResult = p1 as Book
                // The book goes out twice, first wrapped for status handling and then raw to
                // bookSubject, in that order.
                viewModel.getBookResult.onNext(Result(Success, bookResult))
                viewModel.bookSubject.onNext(bookResult)
                kotlin.Unit
            }

            4 -> {
                val bookResult = p1 as Book
                // sectionId is set from the loaded book before the recommendation chain is built,
                // and this branch returns that chain rather than Unit.
                viewModel.sectionId = bookResult.sectionId
                // Loads the end-of-book recommendations and publishes them once mapped
                val recommendApi =
                    ((viewModel.bookSourceRepo.dataSource as kotlinx.coroutines.internal.u_2).b as ValueHolder).value as BookSetApi
                val recommends = recommendApi.endRecommendList(viewModel.bookId, 8)
                val mapper = RecommendListMapper(3)
                val consumer = BookDetailConsumer(viewModel, 14)
                recommends
                    .map { mapper.invoke(it) }
                    .doOnSuccess { consumer.invoke(it) }
            }

            5 -> {
                val bookResult = p1 as AudioList
                viewModel.getAudioList.onNext(bookResult)
                kotlin.Unit
            }

            6 -> {
                val bookResult = p1 as List<*>
                viewModel.getChapterList.onNext(bookResult)
                kotlin.Unit
            }

            7 -> {
                val bookResult = p1 as RelatedBooks
                viewModel.getRelatedBook.onNext(Result(Success, bookResult))
                kotlin.Unit
            }

            8 -> {
                val throwable = p1 as Throwable
                viewModel.getRelatedBook.onNext(
                    Result(
                        Error(
                            androidx.media3.exoplayer.errorCodeOf(throwable, throwable),
                            androidx.media3.exoplayer.getErrorDescription("desc", throwable)
                        ), null
                    )
                )
                kotlin.Unit
            }

            9 -> {
                // Accepts any input and publishes nothing.
                kotlin.Unit
            }

            10 -> {
                val result = p1 as ProblemList
                viewModel.getProblemList.onNext(result)
                kotlin.Unit
            }

            11 -> {
                val result = p1 as ProblemResult
                viewModel.addProblem.onNext(result)
                kotlin.Unit
            }

            12 -> {
                val pair = p1 as Pair<*, *>
                val comment = pair.second as Comment

                // The request asks for the opposite of the current like state, so a liked comment
                // is unliked and an unliked one is liked.
                val favorite = viewModel.bookRepo.favoriteBook(
                    comment.id,
                    !comment.isLiked()
                )
                // Both outcomes share the comment and the pair. Type 0 flips the comment's like
                // state on success, and type 1 only clears its pending flag on error. Both then
                // publish to likeResult.
                val successConsumer = ToggleLikeConsumer(comment, viewModel, pair, 0)
                val errorConsumer = ToggleLikeConsumer(comment, viewModel, pair, 1)
                val disposable = favorite
                    .doOnSuccess { successConsumer.invoke(it) }
                    .doOnError { errorConsumer.invoke(it) }
                    .subscribe()
                // The subscription is kept in disposableContainer so it can be disposed with the
                // container's other subscriptions.
                viewModel.disposableContainer.add(disposable)
                kotlin.Unit
            }

            13 -> {
                val catalog = p1 as Result<*>
                viewModel.subscribePopularWithCatalog.onNext(catalog)
                kotlin.Unit
            }

            14 -> {
                val recommendList = p1 as EndRecommendList
                viewModel.setAudioPlayStatus.onNext(recommendList)
                kotlin.Unit
            }

            15 -> {
                val popularBooks = p1 as List<*>
                // Unlike the raw subjects above, popular books are wrapped in Result so that case
                // 16 can send failures on the same subject.
                viewModel.popularBookResult.onNext(Result(Success, popularBooks))
                kotlin.Unit
            }

            16 -> {
                val throwable = p1 as Throwable
                viewModel.popularBookResult.onNext(
                    Result(
                        Error(
                            androidx.media3.exoplayer.errorCodeOf(throwable, throwable),
                            androidx.media3.exoplayer.getErrorDescription("desc", throwable)
                        ), null
                    )
                )
                kotlin.Unit
            }

            else -> {
                val error = p1 as Throwable
                // Only an error whose code is -3 reaches cloudBookShelf, as false, and every other
                // error is dropped.
                if (androidx.media3.exoplayer.errorCodeOf(error, error) == -3) {
                    viewModel.cloudBookShelf.onNext(false)
                }
                kotlin.Unit
            }
        }
    }
}
