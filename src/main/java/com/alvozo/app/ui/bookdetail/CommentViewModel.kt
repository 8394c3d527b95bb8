/*
 * Sends a new book comment to the remote comment API and exposes results through postResult.
 * submitComment packs its arguments into a CommentPostModel and creates CommentApi from the
 * repository's remote data source. It maps the response with PostCommentResultMapper and hands
 * success to CommentPostCallback type 0 and errors to type 1. Each request's subscription is kept
 * until onCleared.
 */
package com.alvozo.app.ui.bookdetail

import androidx.lifecycle.ViewModel
import com.elritix.data.comment.network.model.CommentPostModel
import app.comment.CommentApi
import commentapi.CommentRemoteDataSource
import common.CommentRepository
import com.elritix.data.FunctionAdapter
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import mappers.PostCommentResultMapper

class CommentViewModel(private val commentRepo: CommentRepository) : ViewModel() {
    /** The view model the post-comment dialog gets from its activity's ViewModelProvider, on the app's comment repository. */
    constructor() : this(app.locator.ServiceLocator.getCommentRepository())

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing. A result emitted before the dialog subscribes never
     * reaches it.
     */
    val postResult = PublishSubject.create<Any>()

    override fun onCleared() {
        // Disposes the subscriptions of posts still in flight, so their callbacks no longer run.
        disposables.dispose()
    }

    // Posts the comment through the remote comment API and maps the response.
    fun submitComment(
        rating: Int,
        bookId: Int,
        source: Int?,
        text: String,
        redirectType: Int?,
        redirectId: Int?,
        resourceId: Int?,
        code: Int?
    ) {
        val remoteSource = (commentRepo.remote as io.ktor.client.plugins.api.c).b as CommentRemoteDataSource
        // CommentPostModel takes bookId, text and rating in that order, not the order of
        // submitComment's parameters.
        val request = remoteSource.apiFactory.create(CommentApi::class.java)
            .postComment(
                CommentPostModel(
                    bookId,
                    text,
                    rating,
                    source,
                    redirectType,
                    redirectId,
                    resourceId,
                    code
                )
            )
        val errorHandler = androidx.media3.exoplayer.newEmptyCollection(request, request, "it")
        val result = io.reactivex.internal.operators.single.e_2(request, FunctionAdapter(errorHandler, 7), 1)
            .map(FunctionAdapter(PostCommentResultMapper(0), 17))
        // Success reaches CommentPostCallback type 0 and errors reach type 1, each wrapped in
        // RxCallbackAdapter kinds 5 and 6.
        io.reactivex.internal.operators.single.SingleDoOnError(
            io.reactivex.internal.operators.single.SingleDoOnSuccess(
                result,
                RxCallbackAdapter(CommentPostCallback(this, 0), 5),
            ),
            RxCallbackAdapter(CommentPostCallback(this, 1), 6),
        ).subscribe()
            .addTo(disposables)
    }
}
