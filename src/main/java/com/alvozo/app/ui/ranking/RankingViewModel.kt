/*
 * Loads the ranking page's tab groups and its ranking selections on background threads, and
 * publishes each load to its own BehaviorSubject as Loading followed by either the data or an
 * ErrorState. Construction starts both loads, because init calls loadRanking and loadRanking calls
 * loadTabs. Every subscription goes into one CompositeDisposable, which onCleared disposes. No
 * observeOn is applied, so results reach the subjects on an io thread and observers must switch
 * threads themselves.
 */
package com.alvozo.app.ui.ranking

import androidx.lifecycle.ViewModel
import io.reactivex.Flowable
import com.elritix.data.BlockComplaintRepository
import com.elritix.domain.model.RankingSelect
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.flowable.FlowableOnErrorReturn
import io.reactivex.internal.operators.flowable.FlowableDoOnEach
import io.reactivex.schedulers.Schedulers
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import app.net.mime.LoadingState
import io.reactivex.internal.functions.Functions

class RankingViewModel(val repository: BlockComplaintRepository) : ViewModel() {
    val rankingItems = arrayListOf<Any>()
    var page = 1
    val disposables = CompositeDisposable()
    /**
     * Holds the ranking selections' LoadResult; as a BehaviorSubject it replays the latest state
     * to anyone who subscribes after the load has started.
     */
    val tabState = io.reactivex.subjects.BehaviorSubject.create<LoadResult<List<RankingSelect>>>()
    /**
     * Unlike the BehaviorSubjects, this PublishSubject replays nothing, so subscribers see only
     * events sent after they subscribe.
     */
    val tabEvents = io.reactivex.subjects.PublishSubject.create<LoadResult<*>>()

    /** The ranking page's tabs (RankingFragment's pager and tab strip): Loading, then the tabs or the failure. */
    val tabsSubject = io.reactivex.subjects.BehaviorSubject.create<LoadResult<List<com.elritix.domain.model.RankingTab>>>()

    /** The tabs last loaded; empty until they arrive. */
    val tabs: List<com.elritix.domain.model.RankingTab> get() = tabsSubject.value?.data.orEmpty()


    /**
     * Loading starts as soon as the ViewModel exists, so a first observer already finds at least
     * the Loading state in both subjects.
     */
    init {
        loadRanking()
    }

    fun loadTabs() {
        // Loading is pushed synchronously on the caller's thread before any background work, so it
        // always precedes the result.
        tabsSubject.onNext(LoadResult(LoadingState, null))
        // The repository call runs on Schedulers.io(); onErrorReturn turns a failure into one
        // ErrorState result, so the handler-less subscribe never receives onError.
        disposables.add(
            io.reactivex.Single.fromCallable { repository.rankingTabs() }
                .subscribeOn(Schedulers.io())
                .map { LoadResult(app.net.mime.MimeTypeF, it) }
                .onErrorReturn { LoadResult(ErrorState(it), null) }
                .subscribe { result -> tabsSubject.onNext(result) }
        )
    }

    /**
     * Disposing cancels in-flight loads, so nothing is pushed into the subjects after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun loadRanking() {
        // The ranking groups' tabs, which each ranking page takes its own group's rankings from.
        loadTabs()
        // Loading is emitted before the Flowable is built, so tabState shows Loading while the
        // repository call is still running.
        tabState.onNext(LoadResult<List<RankingSelect>>(LoadingState, null))
        // The source emits the repository's list once and completes; an exception thrown by
        // rankingSelect() is delivered as onError and reaches the error mapping below.
        val rankingResults = Flowable.create({ emitter ->
            emitter.onNext(repository.rankingSelect())
            emitter.onComplete()
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .map {
                // Each entry is rebuilt from its id, rank and rankTitle only.
                it.map { result ->
                    RankingSelect(
                        id = result.id,
                        rank = result.rank,
                        rankTitle = result.rankTitle
                    )
                }
            }
            .map { LoadResult(app.net.mime.MimeTypeF, it) }
        // Equivalent to calling onErrorReturn: an error becomes a single ErrorState result, and
        // then the stream completes.
        val handledResults = FlowableOnErrorReturn(
            rankingResults,
            io.reactivex.functions.Function<Throwable, LoadResult<List<RankingSelect>>> { error -> LoadResult<List<RankingSelect>>(ErrorState(error), null) }
        )
        // Each result, whether data or error, is pushed into tabState from the doOnEach consumer;
        // the bare subscribe() only starts the chain.
        disposables.add(
            FlowableDoOnEach(handledResults, io.reactivex.functions.Consumer<LoadResult<List<RankingSelect>>> { tabState.onNext(it) }, Functions.emptyConsumer(), Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        )
    }
}
