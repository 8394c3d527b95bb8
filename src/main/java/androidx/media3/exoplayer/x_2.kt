package androidx.media3.exoplayer

import app.net.mime.ErrorState
import app.net.mime.LoadResult
import io.reactivex.functions.Function

/**
 * Small functions in one class; kind selects the one that runs. Kinds 8, 9 and 15 are the error
 * fallbacks (onErrorReturn) of the reader's and the genre list's requests: the Throwable becomes a
 * LoadResult holding its ErrorState and no data, as the other fallbacks of the app do.
 */
class x_2(val kind: Int) : Function<Any, Any> {
    override fun apply(value: Any): Any {
        val t = value as Throwable
        return LoadResult(ErrorState(errorCodeOf(t, t), getErrorDescription("desc", t)), null)
    }
}
