package com.alvozo.app.ui.settings

import androidx.lifecycle.ViewModel
import com.elritix.data.AppInfoRepository
import com.elritix.data.AuthRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

class SettingsViewModel(
    private val repo: AppInfoRepository, val repository1: AuthRepository
) : ViewModel() {
    /**
     * These subjects keep no history, so events sent while nothing is subscribed are lost.
     */
    val loadingSubject = PublishSubject.create<Unit>()
    val resultSubject = PublishSubject.create<Unit>()
    val errorSubject = PublishSubject.create<Unit>()

    val disposables = CompositeDisposable()


    /**
     * Cancels queued work added by the click handlers, such as cache clearing.
     */
    override fun onCleared() {
        disposables.dispose()
    }
}
