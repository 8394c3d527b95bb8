package ao

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Recovered short name for RxJava's Completable as the profile's requests use it; its members hand
 * on to the library: c is doOnComplete, d is doOnError.
 */
abstract class a : Completable() {
    fun c(onComplete: Action): a = Wrapped(doOnComplete(onComplete))

    fun d(onError: Consumer<in Throwable>): a = Wrapped(doOnError(onError))

    private class Wrapped(private val source: Completable) : a() {
        override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)
    }
}
