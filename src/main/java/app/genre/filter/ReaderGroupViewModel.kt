package app.genre.filter

import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.e_2
import app.locator.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import kotlin.Pair
import paging.ReactivePagingHelper
import state.Resource
import state.Status
import app.searchmodel.toSearchBookPage

/**
 * Creating the model starts two requests at once: the first page through refresh and the group
 * items once.
 */
class ReaderGroupViewModel(val groupId: String) : ViewModel() {

    private val disposables = CompositeDisposable()
    val stateSubject = PublishSubject.create<Resource<*>>()
    val itemsSubject = PublishSubject.create<Resource<*>>()
    private val repository: e_2 = ServiceLocator.getSearchStore()
    val loadingSubject = PublishSubject.create<Boolean>()
    @JvmField var pageIndex = 0
    /**
     * Only the Int first component of each cursor is passed to fetchGroupPage; a null cursor
     * passes null.
     */
    var startCursor: Pair<Int, String>? = null
    var endCursor: Pair<Int, String>? = null

    init {
        refresh()
        ReactivePagingHelper.fetchGroup(repository, 0, null, groupId, null)
            .map { Resource(Status.Success, it.toSearchBookPage()) }
            .onErrorReturn { Resource(Status.Error, null) }
            // Handed on on the main thread: after the screen that made this model has subscribed.
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { itemsSubject.onNext(it) }
            .subscribe()
            .let { disposables.add(it) }
    }

    fun refresh() {
        pageIndex = 0
        stateSubject.onNext(Resource(Status.Loading, null))
        loadPage(stateSubject)
    }

    /**
     * The next page at pageIndex, narrowed by the two cursors: the result goes to itemsSubject and
     * pageIndex advances, as the load-more listener's page callback expects.
     */
    fun loadItems() = loadPage(itemsSubject)

    private fun loadPage(target: PublishSubject<Resource<*>>) {
        ReactivePagingHelper.fetchGroupPage(
            repository,
            pageIndex,
            groupId,
            null,
            null,
            startCursor?.first,
            endCursor?.first
        )
            .map { Resource(Status.Success, it.toSearchBookPage()) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSuccess { pageIndex += 1 }
            .onErrorReturn { Resource(Status.Error, null) }
            .doOnSuccess {
                // This also runs for the Error resource, because onErrorReturn turns a failure
                // into a value. pageIndex advances only after a page arrives. A refreshed page
                // also refills the list, before its state ends the loading.
                if (target === stateSubject) itemsSubject.onNext(it)
                target.onNext(it)
            }
            .subscribe()
            .let { disposables.add(it) }
    }

    override fun onCleared() {
        disposables.clear()
    }
}
