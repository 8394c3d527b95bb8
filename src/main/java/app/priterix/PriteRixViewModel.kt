/*
 * Fetches a recommendation page for one id and section, and turns the response into list data
 * through two mapping steps. The first request starts in init, and loadRecommend can be called
 * again to retry. Each call adds its subscription to disposables, which onCleared clears. An error
 * is replaced by a fallback value, so the success callback also runs after a failure.
 */
package app.priterix

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newEmptyCollection
import androidx.media3.exoplayer.newSubject
import com.elritix.data.MapperAdapter
import com.elritix.data.ModelMapper2
import com.elritix.data.RecommendRepository
import com.elritix.data.CallbackAdapter
import handlers.ResultHandler
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import io.reactivex.internal.operators.single.e_2
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import modules.DataModule
import suppliers.ListSupplierWrapper

class PriteRixViewModel(val recommendId: Int, val repository: RecommendRepository) : ViewModel() {

    /**
     * The fragment subscribes to this subject to receive results.
     */
    val requestSubject = newSubject<Any>("create(...)")

    val disposables = io.reactivex.disposables.CompositeDisposable()

    init {

        // Runs when the provider first builds the model, so the first fetch needs no call from the
        // fragment.
        loadRecommend()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun loadRecommend() {
        val store = repository.store
        val remote = store.remote
        // The section is read on every call, so a retry uses the current preference.
        val sectionId = store.preferences.sectionId()
        val single = remote.api.getPriteRix(recommendId, sectionId)
        // Ensures the data module is initialized before the request is built.
        DataModule.lazyInstance
        val callback = newEmptyCollection(single, single, "it")
        val fetched = e_2(single, CallbackAdapter(callback, 7), 1)
        val mapped = SingleMap(fetched, MapperAdapter(ModelMapper2(6), 21))
        val converted = SingleMap(mapped, CallbackAdapter(io.ktor.util.d(6), 23))
        // An error anywhere in the chain above becomes the ListSupplierWrapper's value instead of
        // reaching the subscriber.
        val recovered = SingleOnErrorReturn(converted, ListSupplierWrapper(6), null)
        val disposable = SingleDoOnSuccess(recovered, CallbackAdapter(ResultHandler(this, 2), 24)).subscribe()
        // Each call adds one more disposable, and they accumulate until onCleared.
        disposables.add(disposable)
    }
}
