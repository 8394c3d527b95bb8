/*
 * Holds a PageParams subject and an Rx disposable container for a fragment, and empties the
 * container when the ViewModel is cleared.
 */
package com.alvozo.app

import androidx.lifecycle.ViewModel
import app.book.query.SharedStateHolder

class BaseFragmentViewModel(val repository: SharedStateHolder) : ViewModel() {
    val subject = androidx.media3.exoplayer.newBehaviorSubject<PageParams>("create(...)")
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * clear() disposes every held subscription but leaves the container usable, unlike dispose().
     */
    override fun onCleared() {
        disposables.clear()
    }
}
