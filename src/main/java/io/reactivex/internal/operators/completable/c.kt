package io.reactivex.internal.operators.completable

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.SingleSource
import io.reactivex.functions.Action

/**
 * Recovered short name for RxJava's CompletableFromAction (kind 1), CompletableFromSingle (kind 2)
 * and CompletableOnErrorComplete (kind 3), merged into one class in the build; it hands on to
 * Completable.fromAction, fromSingle and onErrorComplete.
 */
class c(source: Any, kind: Int) : Completable() {
    private val completable: Completable = when (kind) {
        1 -> Completable.fromAction(source as Action)
        2 -> Completable.fromSingle(source as SingleSource<*>)
        else -> Completable.wrap(source as CompletableSource).onErrorComplete()
    }

    override fun subscribeActual(observer: CompletableObserver) = completable.subscribe(observer)
}
