/*
 * Fetches pages of the user's feedback from the remote API and runs each response through a chain
 * of mappers. A success consumer built around this view model then handles the result. The first
 * page is requested on construction, and every later call starts a new request whose subscription
 * is held until the view model is cleared.
 */
package com.alvozo.app.ui.feedback.user

import androidx.compose.runtime.snapshots.a0_2
import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.newEmptyCollectionFor
import androidx.media3.exoplayer.newSubject
import androidx.media3.exoplayer.singleMapped
import com.alvozo.app.ui.bookdetail.BookDetailMapper
import com.alvozo.app.ui.discover.DiscoverListenerAdapter
import com.elritix.data.DispatchConsumer
import com.elritix.data.ModelMapper
import com.elritix.data.UserRepository
import group.deny.novelory.base.ComponentResource
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.model.FeedItem
import com.elritix.data.FunctionAdapter

class UserFeedBackViewModel(val repository: UserRepository) : ViewModel() {

    val disposables = io.reactivex.disposables.CompositeDisposable()
    val feedSubject: io.reactivex.subjects.BehaviorSubject<ComponentResource<List<FeedItem>>> = newSubject("create(...)")

    init {
        loadFeeds(0)
    }

    fun loadFeeds(offset: Int) {
        // Each request asks for up to 15 items starting at offset, where offset 0 is the first
        // page.
        val feeds = repository.source.remote.api.getUserFeeds(offset, 15)
        val mapped = SingleMap(feeds, DispatchConsumer(com.elritix.data.ModelMapper2(14), 17))
        val transformer = newEmptyCollectionFor(mapped, "it")
        val composed = singleMapped(mapped, FunctionAdapter(transformer, 7), "compose(...)")
        val resources = SingleMap(composed, DiscoverListenerAdapter(BookDetailMapper(15), 14))
        // An error is turned into a value here, so the chain reaches the success step instead of
        // failing.
        val fallback = SingleOnErrorReturn(resources, com.google.firebase.remoteconfig.e_2(25), null)
        val disposable = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            fallback,
            DiscoverListenerAdapter(a0_2(this, 25), 15),
        ).subscribe()
        disposables.add(disposable)
    }

    override fun onCleared() {
        // Clearing disposes any request still running, so no result is handled after the view
        // model is gone.
        disposables.clear()
    }
}
