/*
 * Routes one value into the matching EndViewModel subject, picked by the kind fixed at
 * construction, or builds the request for one page of end-page books. Kinds 0 and 1 push last-page
 * info and a successful LoadResult. Kinds 2 and 3 turn a Throwable into an error LoadResult, and
 * any other kind pushes a Book. EndForwarder wraps instances so that RxJava can call them as
 * consumers or as the flatMap function.
 */
package com.alvozo.app.ui.reader.end

import androidx.compose.runtime.MultiLambda
import com.elritix.data.MapperFunction
import com.elritix.data.ModelMapper
import app.rxsupport.ApiErrorMapper
import app.model.Book
import app.model.EndPageBook
import app.model.LastPageBookInfo
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import state.Success
import com.elritix.data.FunctionAdapter

class EndEventHandler2(
    val viewModel: EndViewModel,
    val kind: Int,
) : (Any) -> Any {
    /**
     * Returns Unit for every kind except 4, which returns the Single it builds; a p1 whose type
     * does not match the kind fails its cast with ClassCastException.
     */
    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> viewModel.lastPageSubject.onNext(p1 as LastPageBookInfo)
            1 -> viewModel.stateSubject.onNext(LoadResult(Success, p1 as EndPageBook))
            2 -> {
                // Kinds 2 and 3 build the same error state and differ only in the subject that
                // receives it.
                val t = p1 as Throwable
                viewModel.stateSubject.onNext(
                    LoadResult(
                        ErrorState(
                            androidx.media3.exoplayer.errorCodeOf(t, t),
                            androidx.media3.exoplayer.getErrorDescription("desc", t)
                        ),
                        null
                    )
                )
            }
            3 -> {
                val t = p1 as Throwable
                viewModel.loadErrorSubject.onNext(
                    LoadResult(
                        ErrorState(
                            androidx.media3.exoplayer.errorCodeOf(t, t),
                            androidx.media3.exoplayer.getErrorDescription("desc", t)
                        ),
                        null
                    )
                )
            }
            4 -> {
                // The offset is the value pushed onto refreshSubject; fetchBook starts with 0.
                val offset = p1 as Int
                val repo = viewModel.recommendRepository
                val bookId = viewModel.bookId
                val response = repo.store.remote.api.getEndPageBooks("book_end", bookId, offset, 5, 1)
                val books = io.reactivex.internal.operators.single.SingleMap(response, MapperFunction(ModelMapper(24), 14))
                // Reads the shared resolver so that it is initialised before use
                ApiErrorMapper.lazyMapper
                val errorHandler = androidx.media3.exoplayer.newEmptyCollectionFor(books, "it")
                val resolved = io.reactivex.internal.operators.single.e_2(books, FunctionAdapter(errorHandler, 7), 1)
                val endPage = io.reactivex.internal.operators.single.SingleMap(resolved, MapperFunction(ModelMapper(25), 15))
                // Errors go to handler kind 3, which puts them on loadErrorSubject; doOnError does
                // not swallow them, so they still reach the subscriber.
                val withErrors = io.reactivex.internal.operators.single.SingleDoOnError(
                    endPage,
                    EndForwarder(EndEventHandler2(viewModel, 3), 1),
                )
                // On success, the page goes to MultiLambda(22) together with the view model and
                // the offset it was requested for.
                return io.reactivex.internal.operators.single.SingleDoOnSuccess(
                    withErrors,
                    EndForwarder(MultiLambda(22, viewModel, offset), 2),
                )
            }
            else -> viewModel.bookSubject.onNext(p1 as Book)
        }
        return Unit
    }
}
