package ao

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/** RxJava's Observable statics under the short name the exposure trackers give them: [h] is Observable.timer. */
object n_2 {
    @JvmStatic
    fun h(delay: Long, unit: TimeUnit): Observable<Long> = Observable.timer(delay, unit)
}
