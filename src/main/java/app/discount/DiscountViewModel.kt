/*
 * Loads one discount's books. Each loadBooks call requests the current page for discountId from
 * the repository, maps the response, turns any failure into a value, and passes the outcome to
 * ActionFunction2. The fragment reads results from two BehaviorSubjects, which replay their latest
 * value to late subscribers.
 */
package app.discount

import androidx.lifecycle.ViewModel
import app.channel.recommend.MeasurementCallback
import com.elritix.data.RecommendRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import app.search.ResultMapper
import app.net.mime.LoadResult

class DiscountViewModel(
    private val discountId: Int,
    private val repository: RecommendRepository
) : ViewModel() {
    /**
     * Holds in-flight requests; it is cleared in onCleared so no request keeps running after the
     * view model is gone.
     */
    private val disposables = CompositeDisposable()
    val stateSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create<LoadResult<*>>()
    val loadMoreSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create<LoadResult<*>>()
    var page = 0

    init {
        // The first request starts at construction, before any observer subscribes.
        loadBooks()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun loadBooks() {
        val discountId = this.discountId
        val page = this.page
        repository.loadRecommend(discountId, page)
            .map(ResultMapper(26))
            .onErrorReturn { MeasurementCallback(3).apply(it) }
            .doOnSuccess(ActionFunction2(this, 0))
            .subscribe()
            .also {
                disposables.add(it)
            }
    }
}
