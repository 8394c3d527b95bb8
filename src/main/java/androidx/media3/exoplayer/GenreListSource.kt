/*
 * GenreListSource is one class serving several callback roles, and which role works depends on the
 * constructor used and the type held in target. As a Flowable source it first emits the genre list
 * cached in the core store, completes if that cache is under a day old and has data, and otherwise
 * fetches tag groups for index, with RankingTabSubscriber wrappers handling success and error. The
 * activity-result path forwards the result to a helper and then unregisters the launcher at most
 * once. invoke relays player events by kind, and a long click sets a side sheet's state from
 * index.
 */
package androidx.media3.exoplayer

import app.comment.model.ActionWrapper
import android.content.Intent
import android.view.View
import androidx.compose.runtime.s1_2
import androidx.compose.runtime.MultiLambda
import androidx.media3.common.Player.Listener as g0_2
import androidx.media3.common.MediaItem as y_2
import androidx.media3.common.MediaItem as j0_2
import androidx.media3.common.Player.Listener as y0_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.elritix.data.BookShelfRepository
import com.elritix.data.RankingTabSubscriber
import com.elritix.data.network.model.NewGenreListModel
import com.elritix.data.network.model.NewGenreListModelJsonAdapter
import events.ListenerEvent
import playback.LegacyListenerEvent
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import app.rxsupport.ApiErrorMapper
import app.book.storage.BookCacheStore
import strings.StringConcat
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * kind picks the invoke branch: 0 for a timeline change, 1 for a media item transition, anything
 * else for a media item transition told to the older player's listener.
 */
class GenreListSource : View.OnLongClickListener, androidx.activity.result.ActivityResultCallback<Any>, LegacyListenerEvent, FlowableOnSubscribe<NewGenreListModel>, ListenerEvent {

    /**
     * The launcher constructor fixes kind at 2, which invoke treats like any value other than 0
     * and 1.
     */
    val kind: Int
    val index: Int
    /**
     * The required type depends on the entry point: BookShelfRepository for subscribe, a launcher
     * ObjectRef for onActivityResult, PlaybackInfo or a media item for invoke, SideSheetBehavior
     * for onLongClick. Any other type fails with ClassCastException.
     */
    val target: Any

    constructor(index: Int, target: Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher<Any?>?>) {
        kind = 2
        this.index = index
        this.target = target
    }

    override fun subscribe(subscriber: FlowableEmitter<NewGenreListModel>) {
        val repository = target as BookShelfRepository
        val holder = repository.coreStore.cache
        val systemLanguage = holder.systemLanguage
        // The key is built from index, the system language and ":newGenre:", so each genre and
        // language combination has its own cache entry.
        val genreKey = StringConcat.build(index, systemLanguage, ":newGenre:")
        // A blank or missing entry (default "") means no cached list, so nothing is parsed.
        val response = holder.getString(genreKey, "")
        val currentBook: NewGenreListModel? =
            if (response.isBlank()) {
                null
            } else {
                NewGenreListModelJsonAdapter(
                    (holder.delegate as BookCacheStore).moshi()
                ).fromJson(response) as NewGenreListModel?
            }

        // The timestamp lives under a separate key that prefixes the language and appends ":time".
        val lastRequestTime = holder.getLong("$systemLanguage:$genreKey:time")
        val (time, currentGenre) = Pair(lastRequestTime, currentBook)

        // A cached list is emitted before any freshness check, so subscribers get it even when it
        // is stale.
        if (currentGenre != null) {
            subscriber.onNext(currentGenre)
        }
        // Saved at t, a list read at t+23h passes, because 86,400,000 ms + t is at least now, so
        // the source completes with no request. At t+25h, or with no cached list, control falls
        // through to the fetch.
        if (TimeUnit.DAYS.toMillis(1) + time >= System.currentTimeMillis() && currentGenre != null) {
            subscriber.onComplete()
            return
        }

        // The response is mapped through an ActionWrapper around a new MapCallback before the
        // success and error handlers are attached.
        val call = repository.coreStore.remote.api.getTagGroupList(index)
        val moshi = ApiErrorMapper.moshiLazy
        val mapped = io.reactivex.internal.operators.single.e_2(
            call,
            ActionWrapper(newEmptyCollection(call, call, "it"), 7),
            1
        )
        val cached = io.reactivex.internal.operators.single.SingleDoOnSuccess(
            mapped,
            RankingTabSubscriber(s1_2(repository, index, subscriber as FlowableEmitter<Any>, 4), 16),
        )
        // The error handler receives currentGenre and the emitter. setDisposable ties the request
        // to the emitter, so cancelling downstream disposes it.
        subscriber.setDisposable(io.reactivex.internal.operators.single.SingleDoOnError(
            cached,
            RankingTabSubscriber(MultiLambda(29, currentGenre, subscriber), 17),
        ).subscribe())
    }

    override fun onActivityResult(o: Any) {
        val it = o as android.util.Pair<*, *>
        val helper_ = com.facebook.internal.i_2()
        @Suppress("UNCHECKED_CAST")
        val accessTokenManager = target as Ref.ObjectRef<androidx.activity.result.ActivityResultLauncher<Any?>?>
        // first is read as a Number converted to Int, and second may be null.
        helper_.a(index, (it.first as Number).toInt(), it.second as Intent?)
        // A null element means the launcher was already unregistered, so nothing more is done.
        accessTokenManager.element?.let {
            // Clearing element inside the lock means a later result finds nothing to unregister
            // again.
            synchronized(it) {
                it.unregister()
                accessTokenManager.element = null
            }
        }
    }

    constructor(target: Any, index: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.index = index
    }

    override fun invoke(p1: Any?) {
        when (kind) {
            0 ->
                (p1 as g0_2).onTimelineChanged((target as PlaybackInfo).timeline, index)
            1 ->
                (p1 as g0_2).onMediaItemTransition((target as y_2), index)
            else ->
                (p1 as y0_2).onMediaItemTransition((target as j0_2), index)
        }
    }

    override fun onLongClick(p0: View): Boolean {
        (target as SideSheetBehavior<*>).setState(index)
        return true
    }
}
