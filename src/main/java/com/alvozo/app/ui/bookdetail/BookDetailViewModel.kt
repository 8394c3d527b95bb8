package com.alvozo.app.ui.bookdetail

import androidx.lifecycle.ViewModel

import com.elritix.data.ModelMapper3
import com.elritix.data.BlockComplaintRepository

import io.reactivex.disposables.CompositeDisposable

import com.elritix.data.FunctionAdapter

class BookDetailViewModel(
    val repo: BlockComplaintRepository,
) : ViewModel() {

    /** The view model the detail fragment makes, on the app's complaint repository. */
    constructor() : this(app.locator.ServiceLocator.getSubscriptionStore())

    val disposables = CompositeDisposable()
    val resultSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val errorSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    val actionSubject = androidx.media3.exoplayer.newSubject<Any>("create(...)")
    // sendMessage's results under the name the detail fragment subscribes to.
    val dataSubject get() = resultSubject


    /**
     * Cancels every request still held in the container when the view model is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    fun sendMessage(i: Int, type: String) {
        val messageSource = repo.coreStore.remote
        val message = messageSource.api.reportBookContent(i, 0, type)
        val dataMapper = ModelMapper3(22)
        val mapped = message.map { dataMapper.invoke(it) }
        val composer = androidx.media3.exoplayer.newEmptyCollectionFor(mapped, "it")
        val composed = androidx.media3.exoplayer.singleMapped(mapped, FunctionAdapter(composer, 7), "compose(...)")
        val resultMapper = ResultMapper(2)
        val handler = ViewModelResultHandler(this, 1)
        // Failures are mapped to a value, so the handler runs for both outcomes and the stream
        // never ends in error.
        disposables.add(
            composed
                .map { resultMapper.invoke(it) }
                .onErrorReturn(com.google.firebase.remoteconfig.e_2(17))
                .doOnSuccess { handler.invoke(it) }
                .subscribe()
        )
    }

    /**
     * Deletes the user's own comment [commentId] shown at row [position]. The outcome goes to
     * actionSubject as LoadResult(Triple(position, commentId, message)); the detail then reloads its
     * comments and shows the message.
     */
    fun updateComment(position: Int, commentId: Int) {
        val mapper = ResultTripleMapper(position, commentId, 2)
        disposables.add(
            app.locator.ServiceLocator.getCommentRepository().requestComment(commentId)
                .map { mapper.invoke(it) }
                .onErrorReturn(com.google.firebase.remoteconfig.e_2(19))
                .subscribe { result -> actionSubject.onNext(result!!) }
        )
    }

    /** The report of bookId with the chosen reason, as the detail's report dialog sends it. */
    fun submit(bookId: Int, type: String) = sendMessage(bookId, type)
}
