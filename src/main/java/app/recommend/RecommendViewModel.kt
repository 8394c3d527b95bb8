/*
 * Runs one recommend request chain per load for a given id, and the constructor starts the first
 * load so the fragment gets data without asking. Each load is a Single built from the API call,
 * checked, mapped twice, given an error fallback and a success callback that receives this view
 * model. Its disposable is kept so that onCleared stops work still in flight.
 */
package app.recommend

import androidx.lifecycle.ViewModel

import com.elritix.data.CallbackAdapter

import com.alvozo.app.ui.ranking.RankingCallback
import com.elritix.data.BookShelfRepository
import com.elritix.data.ModelMapper
import com.elritix.data.RankingTabSubscriber

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import io.reactivex.subjects.BehaviorSubject

import com.elritix.data.FunctionAdapter

import supplier.ListSupplierWrapper

class RecommendViewModel(
    val repo: BookShelfRepository,
    val id: String,
) : ViewModel() {

    val disposables: CompositeDisposable = CompositeDisposable()

    val recommendSubject: BehaviorSubject<Any> = BehaviorSubject.create()

    init {
        loadRecommend()
    }

    override fun onCleared() {
        this.disposables.clear()
    }

    fun loadRecommend() {
        val store = repo.coreStore
        val section = store.settings.sectionId()
        val call = store.remoteSource.api.getMoreRecommend(id, section, 0)
        val callback = androidx.media3.exoplayer.newEmptyCollection(call, call, "it")
        val checked = io.reactivex.internal.operators.single.e_2(call, FunctionAdapter(callback, 7), 1)
        val mapped = io.reactivex.internal.operators.single.SingleMap(
            checked,
            RankingTabSubscriber(ModelMapper(23), 13),
        )
        val converted = io.reactivex.internal.operators.single.SingleMap(
            mapped,
            CallbackAdapter(io.ktor.util.d(3), 13),
        )
        // An error anywhere above is replaced by what the supplier returns, so the success step
        // runs for failures as well and the bare subscribe() gets no error.
        val withFallback = SingleOnErrorReturn(converted, ListSupplierWrapper(2), null)
        val c = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            withFallback,
            CallbackAdapter(RankingCallback(this, 28), 14),
        ).subscribe()
        this@RecommendViewModel.disposables.add(c)
    }
}
