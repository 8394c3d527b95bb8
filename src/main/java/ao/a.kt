package ao

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

/**
 * Recovered short name for RxJava's Completable as the profile's requests use it; its members hand
 * on to the library: c is doOnComplete, d is doOnError, h is subscribeOn, e is subscribe.
 */
abstract class a : Completable() {
    fun c(onComplete: Action): a = Wrapped(doOnComplete(onComplete))

    fun d(onError: Consumer<in Throwable>): a = Wrapped(doOnError(onError))

    fun h(scheduler: io.reactivex.Scheduler): a = Wrapped(subscribeOn(scheduler))

    fun e(): io.reactivex.disposables.Disposable = subscribe()

    companion object {
        /** [source] as this type, for the repositories whose completables the callers chain by these names. */
        @JvmStatic
        fun of(source: Completable): a = Wrapped(source)
    }

    private class Wrapped(private val source: Completable) : a() {
        override fun subscribeActual(observer: CompletableObserver) = source.subscribe(observer)
    }
}
