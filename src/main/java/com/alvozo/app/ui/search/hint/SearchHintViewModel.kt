/*
 * Loads and holds the three parts of the search hint screen: recent search keywords from the Room
 * history table, hot keywords, and a book recommendation. refresh starts all three streams, each
 * feeding a SearchHintConsumer with its own label. Those consumers push results into three
 * BehaviorSubjects, which the fragment observes. clearHistory deletes the history rows, and the
 * Room-backed history stream then emits again. refresh runs in init and again whenever the
 * fragment calls it.
 */
package com.alvozo.app.ui.search.hint

import androidx.lifecycle.ViewModel
import androidx.room.RoomDatabase
import app.data.remote.ApiService
import com.google.common.reflect.x_2
import com.alvozo.app.CallbackDispatcher
import com.alvozo.app.ui.reader.end.EndForwarder
import com.elritix.data.BookShelfRepository
import com.elritix.data.search.database.AppDataBase
import database.DatabaseProvider
import local.LocalDataSource
import loader.RepositoryCall
import preference.PreferenceStore
import remote.RemoteDataSource
import com.elritix.data.FunctionAdapter
import app.rxsupport.ApiErrorMapper
import app.rxsupport.KeyedFlowCache
import app.searchmodel.SearchHotBook
import transform.ResultTransformer

class SearchHintViewModel(
  private val mRepository: androidx.recyclerview.widget.e_2,
  mRecommendRepository: BookShelfRepository
): ViewModel() {
  /**
   * disposables holds one-shot work such as clearHistory, while refreshDisposables holds only the
   * streams of the latest refresh and is emptied each time refresh runs.
   */
  private val disposables = io.reactivex.disposables.CompositeDisposable()
  private val refreshDisposables = io.reactivex.disposables.CompositeDisposable()

  /** The search repository, as the history delete task reads it. */
  val repository get() = mRepository

  /**
   * BehaviorSubjects keep their last value, so a fragment view created later still gets the
   * current lists at once.
   */
  val historySubject = io.reactivex.subjects.BehaviorSubject.create<List<String>>()
  val hotSubject = io.reactivex.subjects.BehaviorSubject.create<List<String>>()
  val recommendSubject = io.reactivex.subjects.BehaviorSubject.create<SearchHotBook>()
  init {
    refresh()
  }


    /**
     * Both composites are cleared so that no stream or pending delete keeps this view model alive
     * after it is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        refreshDisposables.clear()
    }

  fun refresh() {
    // Clearing first stops earlier refreshes, so repeated calls keep one subscription per stream,
    // not several.
    refreshDisposables.clear()
    val keywordDao = ((((mRepository.c as x_2).d as LocalDataSource).store as DatabaseProvider)
        .database as AppDataBase).searchHistoryDao()
    // The query takes one bind argument, the row limit, bound to 10, so it reads the ten newest
    // keywords by descending id.
    val historyQuery = androidx.room.RoomSQLiteQuery.acquire("select keyword from `search_keyword_history` order by id desc limit ?", 1)
    historyQuery.bindLong(1, 10)
    // Room's flowable runs the query on subscribe and again whenever search_keyword_history
    // changes; errors go to an empty handler, so a failed stream just stops updating its subject.
    refreshDisposables.add(
      androidx.room.RxRoom.createFlowable(keywordDao.db as RoomDatabase, arrayOf("search_keyword_history"), com.moloco.sdk.acm.db.b_2(4, keywordDao, historyQuery))
        .toObservable()
        .subscribe(EndForwarder(SearchHintConsumer(this,0), 20), CallbackDispatcher({ _: Throwable -> }, 16))
    )

    refreshDisposables.add(
      KeyedFlowCache.cachedFlow("hot_words", RepositoryCall(mRepository, 20))
        .subscribe(EndForwarder(SearchHintConsumer(this,1), 21), CallbackDispatcher({ _: Throwable -> }, 17))
    )

    val remote = mRepository.c as x_2
    // The hot book request uses the section id read from the stored preferences at the moment
    // refresh runs.
    val request = ((remote.c_3 as RemoteDataSource).api as ApiService)
        .getHotSearchBooks((remote.b as PreferenceStore).readSectionId())
    val errorParser = ApiErrorMapper.moshiLazy
    val resumed = io.reactivex.internal.operators.single.e_2(
        request,
        FunctionAdapter(androidx.media3.exoplayer.newEmptyCollection(request, request, "it"), 7),
        1
    )
    // The final value reaches SearchHintConsumer with label 2, which interleaves the books before
    // publishing.
    refreshDisposables.add(
        io.reactivex.internal.operators.single.e_2(resumed, FunctionAdapter(ResultTransformer(26), 20), 2)
            .toObservable()
            .subscribe(EndForwarder(SearchHintConsumer(this,2), 22), CallbackDispatcher({ _: Throwable -> }, 18))
    )
  }

  /** Empties the search history; the history stream then shows the empty list. */
  fun clearHistory() {
    val keywordDao = ((((mRepository.c as x_2).d as LocalDataSource).store as DatabaseProvider)
        .database as AppDataBase).searchHistoryDao()
    // The delete runs on the io scheduler and sits in disposables, not refreshDisposables, so a
    // refresh during the delete doesn't cancel it.
    disposables.add(io.reactivex.Completable.fromAction {
      val statement = keywordDao.clearStatement.acquire()
      // In a transaction, as Room's statements run, so the history stream hears of the change.
      try {
        keywordDao.db.runInTransaction { statement.executeUpdateDelete() }
      } finally {
        // The statement goes back to its pool in finally, even when the update throws.
        keywordDao.clearStatement.release(statement)
      }
    }.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, {}))
  }
}
