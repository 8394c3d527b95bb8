package app.support

import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import io.reactivex.functions.Function

/**
 * A request's error step (onErrorReturn): the failure becomes an error LoadResult with null data,
 * its code and description taken from the throwable.
 */
class StatelessFunction(val kind: Int) : Function<Throwable, Any> {
    override fun apply(error: Throwable): Any =
        LoadResult(ErrorState(errorCodeChecked(error, "it", error), getErrorDescription("desc", error)), null)
}
