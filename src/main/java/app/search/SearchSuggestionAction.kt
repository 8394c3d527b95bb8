/*
 * Reacts to search results for one keyword, in one of two modes fixed by the constructor used.
 * Kind 0 puts the keyword ahead of the suggested books, removes duplicate names and publishes the
 * list on resultsSubject. Kind 1 runs after a search page arrives: it starts a ReaderGroupTask
 * and, for a new keyword only, requests the search filters. Both modes work on the shared
 * SearchViewModel.
 */
package app.search

import functions.Callback2
import app.core.ServiceLocator
import app.data.api.SearchApi
import app.data.remote.SearchRemoteDataSource
import app.data.search.SearchFilterMapper
import app.framework.common.ui.reader_group.ReaderGroupTask
import app.preferences.UserPreferences
import io.reactivex.schedulers.Schedulers
import app.rx.adapter.FunctionAdapter
import app.rx.wrapper.CallbackAdapter
import app.searchmodel.SearchBook
import app.model.Pagination
import com.google.common.reflect.x_2
import com.alvozo.app.ui.web.ErrorResultMapper
import com.elritix.data.MultiCallback
import com.elritix.data.search.network.model.request.SearchModel

class SearchSuggestionAction : Callback2 {

    val kind: Int

    val viewModel: SearchViewModel

    val keyword: String

    /**
     * The parameter order picks the mode. (viewModel, keyword) gives kind 1, which is how
     * SearchViewModel.search builds it, and (keyword, viewModel) gives kind 0.
     */
    constructor(viewModel: SearchViewModel, keyword: String) {
        kind = 1
        this.viewModel = viewModel
        this.keyword = keyword
    }

    constructor(keyword: String, viewModel: SearchViewModel) {
        kind = 0
        this.keyword = keyword
        this.viewModel = viewModel
    }

    override fun invoke(obj: Any?): Any? {
        when (kind) {
            0 -> {
                // A mutable copy is made so the placeholder book can be inserted at index 0
                // without changing the incoming list.
                val books = (obj as List<*>).toMutableList()
                books.add(0, SearchBook(0, 0, keyword, "", "", "", "", "", 0, 0, "", "", null, 0.0F, "0", 0, 0, 0, ""))
                // The typed keyword stays first; other entries with the same name are dropped.
                val searchBooks = books.distinctBy {
                    (it as SearchBook).name
                }.filterIndexed { index, searchBook ->
                    index == 0 || (searchBook as SearchBook).name != keyword
                }.toMutableList()
                // Removes a single entry from the end, so the keyword plus five suggestions (6
                // entries) becomes 5.
                if (searchBooks.size > 5) {
                    searchBooks.removeAt(searchBooks.lastIndex)
                }
                viewModel.resultsSubject.onNext(Pair(keyword, searchBooks))
                return Unit
            }

            else -> {
                // The cast only checks that the value is a Pagination; the page's content is not
                // used.
                obj as Pagination
                val task = ReaderGroupTask(5, viewModel, keyword)
                // The task runs on the io scheduler and its subscription is not kept. It runs
                // whether or not the filter request below is made.
                io.reactivex.internal.operators.completable.CompletableFromAction(task).subscribeOn(Schedulers.io()).subscribe()
                // keyword is recorded only after this check, so searching the same keyword again
                // skips the filter request.
                if (viewModel.keyword != keyword) {
                    val repository = viewModel.repository
                    val page = viewModel.page
                    val config = repository.c as x_2
                    val section = (config.b as UserPreferences).currentSection()
                    // Sections 1 and 2 are searched together.
                    val sectionFilter = if (section != 1 && section != 2) {
                        intArrayOf((config.b as UserPreferences).currentSection())
                    } else {
                        intArrayOf(1, 2)
                    }
                    val dataSource = config.c_3 as SearchRemoteDataSource
                    val filters = (dataSource.api as SearchApi).searchFilter(
                        SearchModel(page = page, keyword = keyword, type = "7", sectionFilter = sectionFilter)
                    )
                    val lazyService = ServiceLocator.lazyService
                    val errorHandler = androidx.media3.exoplayer.newEmptyCollection(filters, filters, "it")
                    val checked = io.reactivex.internal.operators.single.e_2(filters, FunctionAdapter(errorHandler, 7), 1)
                    // The response goes through SearchFilterMapper and then through MultiCallback
                    // around ResultMapper(1), which wraps it in SuccessState. An error is replaced
                    // by ErrorResultMapper(22)'s value, and the outcome reaches the view model
                    // through DelegatingValueConsumer kind 3.
                    val mapped = io.reactivex.internal.operators.single.SingleMap(
                        checked,
                        CallbackAdapter(SearchFilterMapper(1), 27),
                    )
                    val results = io.reactivex.internal.operators.single.SingleMap(mapped, MultiCallback(ResultMapper(1), 24))
                    val fallback = io.reactivex.internal.operators.single.SingleOnErrorReturn(results, ErrorResultMapper(22), null)
                    val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
                        fallback,
                        MultiCallback(DelegatingValueConsumer(viewModel, 3), 25),
                    ).subscribe()
                    // Adding the disposable to the view model's disposables means onCleared stops
                    // this request.
                    viewModel.disposables.add(disposable)
                }

                viewModel.keyword = keyword
                return Unit
            }
        }
    }
}
