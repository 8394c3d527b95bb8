package com.alvozo.app.ui.bookdetail

import androidx.lifecycle.ViewModel

import com.elritix.data.UserBookRepository
import com.elritix.data.ModelMapper3
import com.elritix.data.ModelMapperAdapter

import app.locator.ServiceLocator

class BookScoreViewModel(
    @JvmField val bookRepository: UserBookRepository
) : ViewModel() {

    /** The view model the detail fragment makes, on the app's book repository. */
    constructor() : this(ServiceLocator.getBookmarkStore())

    @JvmField
    val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    @JvmField
    val scoreSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    @JvmField
    val messageSubject: io.reactivex.subjects.PublishSubject<Any> = androidx.media3.exoplayer.newBehaviorSubject("create(...)")

    fun observeScore() = scoreSubject.hide()

    // The same stream under the name the detail fragment reads.
    fun scoreObservable() = observeScore()

    // The same stream under the name the comment dialog reads.
    fun observeScores() = observeScore()

    /**
     * Returns without a request when ServiceLocator.getUserLevel() is 0 or negative, so nothing is
     * emitted in that case.
     */
    fun submitScore(bookId: Int) {
        if (ServiceLocator.getUserLevel() <= 0) {
            return
        }
        val score = this.bookRepository.dataSource.remote.api.getUserScore(bookId)
        val mapped = io.reactivex.internal.operators.single.SingleMap(score, ModelMapperAdapter(ModelMapper3(4), 23))
        // The mapped score passes through callback cases 0 and 1 before the subscription joins
        // disposables.
        val onSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            BookScoreAdapter(BookScoreCallbacks(this, 0), 16),
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
            onSuccess,
            BookScoreAdapter(BookScoreCallbacks(this, 1), 17),
        ).subscribe()
        disposables.add(disposable)
    }

    /** After a comment was posted: the user's score on the book again, as the comment list shows it. */
    fun refreshComments(bookId: Int) = submitScore(bookId)

    /** The reader's score of the book, loaded again (scoreSubject), as the score view asks for it. */
    fun loadScore(bookId: Int) = submitScore(bookId)

    private val submitSubject: io.reactivex.subjects.PublishSubject<Any> = io.reactivex.subjects.PublishSubject.create()

    /** The posted scores, each as a successful LoadResult of the score posted. */
    fun submitResult(): io.reactivex.Observable<Any> = submitSubject.hide()

    /**
     * Posts the reader's [score] (1 to 5 stars) of the book; once posted the score goes to
     * submitResult and the reader's score is loaded again; a failure goes to scoreSubject.
     */
    fun submitScore(bookId: Int, score: Int) {
        val post = this.bookRepository.dataSource.remote.api.postBookScore(bookId, score, score)
        disposables.add(
            post.subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({
                submitSubject.onNext(app.net.mime.LoadResult(app.net.mime.SuccessState, model.BookScore(model.BookScore.MyScore(score.toDouble()))))
                loadScore(bookId)
            }, { error -> scoreSubject.onNext(app.net.mime.LoadResult.error(error)) })
        )
    }

    fun loadMessages(bookType: Int, page: Int) {
        // The reader end page's rating: bookType is the book, page the stars (story development);
        // the translation score is sent as 0. Results pass through callback cases 2 and 3.
        val messages = this.bookRepository.dataSource.remote.api.postBookScore(bookType, 0, page)
        val mapped = io.reactivex.internal.operators.single.SingleMap(messages, ModelMapperAdapter(ModelMapper3(8), 27))
        val onSuccess = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            BookScoreAdapter(BookScoreCallbacks(this, 2), 18),
        )
        val disposable = io.reactivex.internal.operators.single.SingleDoOnError(
            onSuccess,
            BookScoreAdapter(BookScoreCallbacks(this, 3), 19),
        ).subscribe()
        disposables.add(disposable)
    }
}
