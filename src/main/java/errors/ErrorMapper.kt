package errors

import functions.Callback2
import io.reactivex.Completable
import io.reactivex.Single

/**
 * The error step of a request: the failure is resolved to the code and description the app
 * reports (app.book.query.ErrorMapper.resolve) and passed on as the request's failure, a failed
 * Completable for kind 15 and a failed Single for any other kind.
 */
class ErrorMapper(val kind: Int) : Callback2 {
    override fun invoke(p1: Any?): Any? {
        val error = app.book.query.ErrorMapper.resolve(p1 as Throwable)
        return when (kind) {
            15 -> Completable.error(error)
            else -> Single.error<Any>(error)
        }
    }
}
