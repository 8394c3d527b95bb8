/*
 * Runs the exchange page's network requests and keeps results in BehaviorSubjects of LoadResult,
 * which hand the latest value to each new subscriber. The two exchange calls push Loading first,
 * run their Completable, and route completion and failure to ExchangeEmitRunnable and
 * ExchangeEventHandler hooks built with this view model and an action code. The list and balance
 * loads turn every outcome, errors included, into a LoadResult before their handler sees it. All
 * subscriptions share one CompositeDisposable, which is disposed in onCleared.
 */
package com.alvozo.app.ui.rewards.exchange

import androidx.lifecycle.ViewModel
import app.data.remote.consume
import app.data.remote.exchangeFreeAdTime
import app.data.remote.getReaderExchangeList
import com.alvozo.app.ui.home.HomeCallbacks
import com.alvozo.app.ui.library.LibraryStateMapper
import com.elritix.data.BookDetailRefreshAction
import com.elritix.data.ExchangeRepository
import com.elritix.data.LambdaAdapter
import com.elritix.data.ModelMapper
import com.elritix.data.network.request.ExchangeFreeAdTimeModel
import errors.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import com.elritix.data.FunctionAdapter
import app.net.mime.LoadResult
import state.Loading

@Suppress("UNCHECKED_CAST")
class ExchangeViewModel(
    val repository: ExchangeRepository
) : ViewModel() {
    /** The shop's own view model (ExchangeFragment asks the provider for it with no factory). */
    constructor() : this(app.locator.ServiceLocator.exchangeRepository)

    /**
     * Disposing cancels requests that are still running, so their hooks never fire after the view
     * model is cleared.
     */
    val disposables = CompositeDisposable()
    @JvmField val balanceSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create()
    @JvmField val freeAdSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create()
    @JvmField val consumeSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create()
    @JvmField val exchangeListSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create()

    init {
        // The balance load starts as soon as the view model is constructed, before anything
        // observes it.
        refresh()
    }

    override fun onCleared() {
        disposables.dispose()
    }

    fun exchangeVoucher(itemId: Int, consumeKey: String) {
        // Sent before the request starts, so an observer sees Loading first, and a late subscriber
        // gets Loading until another value replaces it.
        consumeSubject.onNext(LoadResult(Loading, null))
        // BookDetailRefreshAction is attached earlier in the chain than the emit runnable, so on
        // completion it runs first. Errors are swapped for the source that FunctionAdapter builds
        // from the throwable before doOnError sees them.
        val request = repository.store.remote.api
            .consume(mapOf("consume_key" to consumeKey))
            .doOnComplete(BookDetailRefreshAction(repository, 1))
            .compose { upstream -> upstream.onErrorResumeNext(FunctionAdapter(ErrorMapper(15), 6) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>) }
        disposables.add(
            request
                .doOnComplete(ExchangeEmitRunnable(this, itemId, 1))
                .doOnError(ExchangeFragmentDelegate(ExchangeEventHandler(this, 1), 4))
                .subscribe()
        )
    }

    /**
     * Follows the same flow as exchangeVoucher with its own codes; for example, skuId 7 with
     * minutes 0 sends ExchangeFreeAdTimeModel(7, 0).
     */
    fun exchangeForFreeAd(skuId: Int, minutes: Int) {
        freeAdSubject.onNext(LoadResult(Loading, null))
        val request = repository.store.remote.api
            .exchangeFreeAdTime(ExchangeFreeAdTimeModel(skuId, minutes))
            .doOnComplete(BookDetailRefreshAction(repository, 0))
            .compose { upstream -> upstream.onErrorResumeNext(FunctionAdapter(ErrorMapper(15), 6) as io.reactivex.functions.Function<Throwable, io.reactivex.CompletableSource>) }
        disposables.add(
            request
                .doOnComplete(ExchangeEmitRunnable(this, skuId, 0))
                .doOnError(ExchangeFragmentDelegate(ExchangeEventHandler(this, 2), 5))
                .subscribe()
        )
    }

    /** The reader's exchange dialog (MultiLambda kind 3): an offer of [type] for vouchers, keyed by its name. */
    fun claim(type: Int, data: Any) = exchangeVoucher(type, (data as request.ExchangeRequest).name ?: "")

    /** The ad-free package bought from the reader (kind 3); as on the exchange page the request carries no book. */
    fun claimForBook(skuId: Int, bookId: Int) = exchangeForFreeAd(skuId, 0)

    fun loadExchangeList() {
        // No Loading value is pushed for this load.
        val request = repository.store.remote.api.getReaderExchangeList()
        // onErrorReturn sits above doOnSuccess, so the handler also runs on failure and receives
        // the LoadResult that HomeCallbacks builds; errors thrown in the mapping steps are caught
        // the same way.
        disposables.add(
            request
                .compose { upstream -> upstream.onErrorResumeNext(FunctionAdapter(ErrorMapper(15), 7) as io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<Nothing>>) }
                .map(LambdaAdapter(ModelMapper(7), 19))
                .map(ExchangeFragmentDelegate(LibraryStateMapper(21), 6))
                .onErrorReturn(HomeCallbacks(25) as io.reactivex.functions.Function<Throwable, LoadResult<*>>)
                .doOnSuccess(ExchangeFragmentDelegate(ExchangeEventHandler(this, 3), 7))
                .subscribe()
        )
    }

    fun refresh() {
        // Same shape as the list load: the balance is mapped to a LoadResult, errors are turned
        // into one, and the handler is called in both cases.
        disposables.add(
            repository.getBalance()
                .map(ExchangeFragmentDelegate(LibraryStateMapper(22), 8))
                .onErrorReturn(HomeCallbacks(24) as io.reactivex.functions.Function<Throwable, LoadResult<*>>)
                .doOnSuccess(ExchangeFragmentDelegate(ExchangeEventHandler(this, 0), 3))
                .subscribe()
        )
    }

    /** The shop's balance tapped on [page] (an analytics event). */
    fun dispatchBalanceClick(page: String) {
        // When sensorsApi is null the event is skipped.
        com.xm.analytics.SensorsAnalytics.sensorsApi?.track("balance_click", org.json.JSONObject().put("page", page))
    }

    /** A free-ad-time exchange done on [page] (an analytics event). */
    fun dispatchFreeAdsClick(page: String) {
        com.xm.analytics.SensorsAnalytics.sensorsApi?.track("free_ads_click", org.json.JSONObject().put("page", page))
    }

    companion object {
        /** The app's factory for this view model, as the detail screen asks for it. */
        fun Factory(): androidx.lifecycle.ViewModelProvider.Factory = com.alvozo.app.ViewModelFactory(18)
    }
}
