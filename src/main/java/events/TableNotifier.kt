package events

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Tells the watchers of a local table (by name) that rows of it changed outside Room's own DAOs. */
object TableNotifier {
    private val changes: PublishSubject<String> = PublishSubject.create()

    /** Each changed table's name. */
    fun observe(): Observable<String> = changes.hide()

    fun notifyChanged(table: String) {
        changes.onNext(table)
    }
}
