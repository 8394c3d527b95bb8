/*
 * Holds the download list for one book id and keeps it current from the repository stream.
 * loadDownloads maps each observed list and hands it to DownloadFlowHandler, which either asks
 * deleteDownloads to remove empty entries or publishes the list, plus, on the first such list, a
 * count for bookId. A second stream from the bookshelf store feeds eventSubject. Every
 * subscription joins disposables, and onCleared ends them.
 */
package app.download2

import androidx.credentials.t_2
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newBehaviorSubject
import androidx.media3.exoplayer.newSubject
import app.download.ActionDispatcher
import app.framework.common.ui.reader_group.ReaderGroupTask
import app.locator.ServiceLocator
import app.model.Download
import app.model.RecommendGroup
import app.net.http.MapCallback
import io.reactivex.schedulers.Schedulers
import com.alvozo.app.ui.feedback.submit.FeedbackActionRunnable
import com.elritix.data.BookShelfStore
import com.elritix.data.UserBookRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.flowable.FlowableMap
import io.reactivex.internal.operators.flowable.FlowableDoOnEach

class DownloadChapterListViewModel(val bookId: Int) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()
    val repository: UserBookRepository = ServiceLocator.getBookmarkStore()

    /**
     * The BehaviorSubjects replay their latest value to late subscribers. The PublishSubjects
     * below reach only current subscribers.
     */
    val downloadsSubject: io.reactivex.subjects.BehaviorSubject<List<Download>> = newSubject("create(...)")
    val eventSubject: io.reactivex.subjects.BehaviorSubject<RecommendGroup> = newSubject("create(...)")
    val progressSubject: io.reactivex.subjects.PublishSubject<Any> = newBehaviorSubject("create(...)")
    /**
     * Cleared by DownloadFlowHandler after the first list that needs no deletion, so countSubject
     * fires at most once per view model.
     */
    var initialLoad = true
    val countSubject: io.reactivex.subjects.PublishSubject<Int> = newBehaviorSubject("create(...)")

    init {
        val bookShelf: BookShelfStore = ServiceLocator.bookShelfRepository
        // loadDownloads subscribes before the bookshelf stream does. Each call adds its own
        // subscription to disposables, so calling it again adds a second one.
        loadDownloads()
        val events = t_2.B(bookShelf, "download_chapter_list", 4)
        val handler = DownloadFlowHandler(this, 0)
        val consumer = ActionDispatcher(handler, 15)
        val emptyAction = Functions.emptyConsumer<Any?>()
        // Bookshelf items go to DownloadFlowHandler kind 0, which publishes them on eventSubject.
        // The error callback given here does nothing.
        disposables.add(FlowableDoOnEach(events, consumer, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe())
    }

    override fun onCleared() {
        // Ends the bookshelf and download subscriptions made in init and loadDownloads.
        disposables.clear()
    }

    /**
     * Runs on Schedulers.io(); its disposable joins disposables, so clearing the view model
     * stops a pending deletion.
     */
    fun deleteDownloads(bookIds: Set<Int>) {
        val task = ReaderGroupTask(6, bookIds, this)
        val disposable = CompletableFromAction(task).subscribeOn(Schedulers.io())
                .doOnComplete(FeedbackActionRunnable(this, 8)).subscribe()
        disposables.add(disposable)
    }

    fun loadDownloads() {
        // Each repository list is mapped by MapCallback(8) before DownloadFlowHandler kind 2
        // decides whether to delete or publish it.
        val downloads = repository.observeDownloads()
        val mapper = MapCallback(8)
        val mapFunction = ActionDispatcher(mapper, 16)
        val mapped = FlowableMap(downloads, mapFunction)
        val handler = DownloadFlowHandler(this, 2)
        val consumer = ActionDispatcher(handler, 17)
        val emptyAction = Functions.emptyConsumer<Any?>()
        val disposable = FlowableDoOnEach(mapped, consumer, emptyAction, Functions.EMPTY_ACTION, Functions.EMPTY_ACTION).subscribe()
        disposables.add(disposable)
    }
}
