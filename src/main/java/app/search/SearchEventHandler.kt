/*
 * Dispatches a callback value by mode. Modes 0 to 3 push it into one of the view model's subjects
 * (hints, results, history, events), and modes 1 and 2 also store the next page. Any other mode
 * treats the value as a book name and starts a hint search. That search first drops any earlier
 * hint subscription from the view model's disposables. It then builds a searchByBookName request
 * with the preferred section and chains mappers, an error fallback and a success callback. The new
 * subscription is stored so the next call can remove it. invoke returns Unit in every mode.
 */
package app.search

import app.data.remote.ApiService
import com.google.common.reflect.x_2
import com.alvozo.app.ui.web.FallbackFactory
import com.elritix.data.MultiCallback
import com.elritix.data.search.network.model.request.SearchByBookNameModel
import datasource.SearchRemoteDataSource
import functions.Callback2
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import app.net.mime.LoadResult
import mapper.ResponseMapper
import app.model.Pagination
import app.model.RecommendGroup
import prefs.UserPreferences
import com.elritix.data.FunctionAdapter

/**
 * Forwards view-model results to their subjects by mode; the default mode starts
 * a book-name search whose result feeds the hints.
 */
class SearchEventHandler(val viewModel: SearchViewModel, val mode: Int) :
    Callback2 {
    override fun invoke(p1: Any): Any {
        when (mode) {
            0 -> viewModel.hintSubject.onNext(p1 as RecommendGroup)
            1 -> {

                // Throws ClassCastException if a mode 1 caller passes anything but a LoadResult.
                val loadStatus = p1 as LoadResult<*>
                viewModel.resultsSubject.onNext(
                    loadStatus
                )

                // With a Pagination extra whose nextPage is 3, page becomes 3; a missing extra or
                // a null nextPage resets page to 0.
                viewModel.page = (loadStatus.extra as Pagination?)?.nextPage ?: 0
            }
            2 -> {

                val loadStatus = p1 as LoadResult<*>
                viewModel.historySubject.onNext(
                    loadStatus
                )
                // History results write the same page field as search results, so whichever of
                // modes 1 and 2 arrives last decides the next page.
                viewModel.page = (loadStatus.extra as Pagination?)?.nextPage ?: 0
            }
            3 -> {

                val loadStatus = p1 as LoadResult<*>
                viewModel.eventSubject.onNext(
                    loadStatus
                )

            }

            else -> {
                val bookName = p1 as String
                val disposables = viewModel.disposables
                val previous = viewModel.hintSubscription
                // Only a subscription stored by an earlier default-mode call is removed; on the
                // first call there is none.
                if (previous != null) {
                    disposables.remove(previous)
                }
                val source = viewModel.repository.searchSource as x_2
                // The request's section comes from the user's preferred section in
                // UserPreferences.
                val section = (source.b as UserPreferences).preferredSection()
                val remote = source.c_3 as SearchRemoteDataSource
                val request = (remote.api as ApiService).searchByBookName(
                    SearchByBookNameModel(0, bookName = bookName, section = section)
                )
                val responseMapper = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
                val transformed = e_2(request, FunctionAdapter(responseMapper, 7), 1)
                val mapped = SingleMap(transformed, FunctionAdapter(ResponseMapper(27), 21))
                val books = SingleMap(mapped, MultiCallback(BookMapper(2), 26))
                // An error in the chain is replaced by the value from FallbackFactory(23), so the
                // success callback below can still run after a failed request.
                val fallback = SingleOnErrorReturn(books, FallbackFactory(23), null)
                // SearchHintCallback receives the book name and view model; subscribe() takes no
                // consumer, so the results reach the hints only through that callback.
                val subscription = SingleDoOnSuccess(fallback, MultiCallback(SearchHintCallback(bookName, viewModel), 27)).subscribe()
                // The cast relies on RxJava's Single.subscribe() returning a
                // ConsumerSingleObserver.
                viewModel.hintSubscription = subscription as ConsumerSingleObserver<*>
                disposables.add(subscription)
            }
        }

        return Unit
    }
}
