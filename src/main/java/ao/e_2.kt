package ao

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableOnSubscribe
import io.reactivex.Scheduler

/**
 * RxJava's Flowable under the short name the channel page's view model gives it: [b] is
 * Flowable.create and [h] subscribeOn.
 */
class e_2<T>(private val flowable: Flowable<T>) {

    fun h(scheduler: Scheduler): Flowable<T> = flowable.subscribeOn(scheduler)

    companion object {
        @JvmStatic
        fun <T> b(source: FlowableOnSubscribe<T>, mode: BackpressureStrategy): e_2<T> =
            e_2(Flowable.create(source, mode))
    }
}
