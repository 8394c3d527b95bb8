package app.recharge

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newEmptyCollection
import androidx.media3.exoplayer.newSubject
import app.data.remote.getRechargeLog
import app.net.mime.LoadResult
import app.net.mime.LoadState
import app.net.mime.NoMoreState
import app.model.PurchaseDetail
import com.elritix.data.BookmarkDataSource
import com.elritix.data.network.model.PurchaseDetailModel

class RechargeHistoryViewModel(val repository: BookmarkDataSource) :
    ViewModel() {
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val subject: io.reactivex.subjects.BehaviorSubject<LoadResult<*>> = newSubject("create(...)")

    // Every record loaded so far. The subject replays its last result to a view made again (after
    // a rotation), so a result carries all of them, not only its own page.
    val records = ArrayList<PurchaseDetail>()

    override fun onCleared() {
        disposables.clear()
    }

    init {
        // Loading starts as soon as the view model is created, at offset 0.
        loadPage()
    }

    // Requests 15 records starting at currentCount and publishes the page state through subject.
    fun loadPage(currentCount: Int = 0) {
        // LOADING is published before the request starts, so the screen can react at once.
        subject.onNext(LoadResult(LoadState.LOADING, null))
        // Pages hold 15 records from offset currentCount. For example, loadPage(15) asks for
        // records 15 to 29.
        val request = repository.dataSource.remote.api.getRechargeLog(currentCount, 15)
        val errorMapper = newEmptyCollection(request, request, "it")
        val checked = io.reactivex.internal.operators.single.e_2(
            request,
            io.reactivex.functions.Function<Throwable, Any?> { error -> errorMapper.invoke(error) },
            1
        )
        val mapped = io.reactivex.internal.operators.single.e_2(
            checked,
            io.reactivex.functions.Function<List<PurchaseDetailModel>, Any> { models -> models.map { it.toViewModel() } },
            2
        )
        val wrapped = io.reactivex.internal.operators.single.e_2(
            mapped,
            { items ->
                // A page from offset 0 starts the records over. An empty page is sent as NoMoreState.
                if (currentCount == 0) records.clear()
                records.addAll(items as List<PurchaseDetail>)
                LoadResult(if (items.isEmpty()) NoMoreState else LoadState.SUCCESS, ArrayList(records))
            },
            2
        )
        val recovered = io.reactivex.internal.operators.single.SingleOnErrorReturn(
            wrapped,
            { LoadResult(LoadState.ERROR, null) },
            null
        )
        val disposable = io.reactivex.internal.operators.single.d(
            recovered,
            io.reactivex.functions.Consumer<LoadResult<*>> { result -> subject.onNext(result) },
            1
        ).subscribe()
        disposables.add(disposable)
    }
}
