package app.channel.recommend

import androidx.lifecycle.ViewModel
import app.model.StoreRecommend
import app.model.UpdateBookList
import app.net.mime.LoadResult
import app.net.mime.Loading
import app.net.mime.NoMore
import app.net.mime.Success
import com.elritix.data.ModelMapper2
import com.elritix.data.RecommendRepository
import com.elritix.data.network.model.PriteRixModel
import com.elritix.data.network.model.UpdateBookListModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/**
 * A store channel's recommend page: its sections (the channel index) on [stateSubject], and the
 * channel's updated books, a page of [PAGE_SIZE] at a time from an offset, on [loadMoreSubject].
 * A failed request arrives there as a LoadResult with an ErrorState; a page with no books as
 * NoMore. Loads the sections on creation.
 */
class ChannelRecommendViewModel(
    val channelId: String,
    val repository: RecommendRepository,
) : ViewModel() {

    @JvmField
    val stateSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create()
    @JvmField
    val loadMoreSubject: BehaviorSubject<LoadResult<*>> = BehaviorSubject.create()
    val disposables = CompositeDisposable()

    init {
        loadPriteRix()
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun loadPriteRix() {
        val store = repository.coreStore
        stateSubject.onNext(LoadResult(Loading, null))
        disposables.add(
            store.repository.api.getChannelIndex(channelId, store.cache.getSection())
                .map { page: PriteRixModel ->
                    LoadResult(Success, page.recommend.map { ModelMapper2(3).invoke(it) as StoreRecommend })
                }
                .onErrorReturn { MeasurementCallback(0).apply(it) as LoadResult<List<StoreRecommend>> }
                .subscribe { result -> StreamForwarder(this, 1).invoke(result) }
        )
    }

    fun loadMore(offset: Int) {
        val store = repository.coreStore
        disposables.add(
            store.repository.api.getUpdateBookList(store.cache.getSection(), offset, PAGE_SIZE, channelId)
                .map { page: UpdateBookListModel ->
                    val books = ModelMapper2(2).invoke(page) as UpdateBookList
                    if (books.list.isEmpty()) LoadResult(NoMore, null) else LoadResult(Success, books)
                }
                .onErrorReturn { MeasurementCallback(1).apply(it) as LoadResult<UpdateBookList> }
                .subscribe { result -> StreamForwarder(this, 0).invoke(result) }
        )
    }

    companion object {
        const val PAGE_SIZE = 12
    }
}
