package androidx.compose.runtime.snapshots

import com.elritix.data.BookShelfRepository
import com.elritix.data.network.model.SimpleChapterModel
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Small jobs of two captured values in one class; kind selects the one that runs. Written so far:
 * 7, a failed catalog request falls back to the cached catalog [target] of book [arg] (the error
 * stands when none is cached); 8, after a shelf sync from offset [arg] the shelf's one-time
 * migration runs (from the first page only). Kinds the callers name but do not show are not
 * written yet.
 */
class t_2(val target: Any?, val arg: Any?, val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        7 -> {
            val cached = target as List<SimpleChapterModel>
            if (cached.isEmpty()) {
                Single.error<Any>(value as Throwable)
            } else {
                Single.just(cached.map { com.facebook.appevents.i_2.P(it, arg as Int) })
            }
        }
        8 -> if (arg as Int == 0) (target as BookShelfRepository).migrationBook() else Completable.complete()
        else -> throw IllegalStateException("t_2 kind $kind is not written")
    }
}
