package suppliers

import app.net.mime.LoadResult
import io.reactivex.functions.Function

/**
 * The fallback of a store list's request (its onErrorReturn): the failure as a LoadResult with
 * its ErrorState and no data. [kind] only tells the call sites apart.
 */
class ListSupplierWrapper(val kind: Int) : Function<Throwable, LoadResult<Nothing>> {
    override fun apply(error: Throwable): LoadResult<Nothing> = LoadResult.error(error)
}
