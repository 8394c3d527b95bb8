package app.comment.model

import androidx.media3.exoplayer.errorCodeChecked
import androidx.media3.exoplayer.getErrorDescription
import app.net.mime.ErrorState
import app.net.mime.LoadResult
import functions.ValueFunction

/**
 * The error step of the comment requests (block, like and the first page of comments, kinds 0 to
 * 2): a failure becomes a LoadResult holding its ErrorState and no data.
 */
class FunctionHolder(@JvmField val kind: Int) : ValueFunction {
    override fun apply(value: Any): Any {
        val t = value as Throwable
        return LoadResult(ErrorState(errorCodeChecked(t, "it", t), getErrorDescription("desc", t)), null)
    }
}
