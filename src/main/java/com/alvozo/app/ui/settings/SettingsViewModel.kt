package com.alvozo.app.ui.settings

import androidx.lifecycle.ViewModel
import com.elritix.data.AppInfoRepository
import com.elritix.data.AuthRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import app.net.mime.LoadResult

class SettingsViewModel(
    val repo: AppInfoRepository, val repository1: AuthRepository
) : ViewModel() {
    /**
     * These subjects keep no history, so events sent while nothing is subscribed are lost.
     */
    val loadingSubject = PublishSubject.create<LoadResult<*>>()
    val resultSubject = PublishSubject.create<Any>()
    val errorSubject = PublishSubject.create<Unit>()

    val disposables = CompositeDisposable()

    /** The image cache's size in MiB, as the screen measured it. */
    val cacheSize = BehaviorSubject.create<Long>()

    /** Fires once the sign-out has gone through (the screen then leaves for the login screen). */
    val signOutSubject = PublishSubject.create<Unit>()

    /** Short notices the screen shows as a toast. */
    val messageSubject = PublishSubject.create<String>()

    /** The "check for updates" row: the in-app update flow (type 0, flexible) starts when the store has an update. */
    val checkUpdate = Consumer<InAppUpdateSnackbar> { it.startUpdate(0) }

    /** Empties the cache on an IO thread; the size then reads 0 and a failure reaches resultSubject. */
    fun clearCacheInLocal() {
        disposables.add(
            Completable.fromAction { repository1.clearCache() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ cacheSize.onNext(0L) }, { resultSubject.onNext(LoadResult.error(it)) })
        )
    }

    /** Signs out: the session goes back to the signed-out state (CoreStore.clear) and the screen hears of it on signOutSubject (a failure on resultSubject). */
    fun signOut() {
        disposables.add(
            Completable.fromAction { repository1.coreStore.clear() }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ signOutSubject.onNext(Unit) }, { resultSubject.onNext(LoadResult.error(it)) })
        )
    }


    /**
     * Cancels queued work added by the click handlers, such as cache clearing.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
