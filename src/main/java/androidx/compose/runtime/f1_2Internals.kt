package androidx.compose.runtime

import android.view.View
import app.framework.common.ui.reader_group.PageView

/**
 * Branches of f1_2 that nothing in the app builds, so this file stays out of the build: 0 to 2 are
 * Compose runtime lambdas (a recomposer state, the snapshot apply observers under their private
 * lock, a snapshot read); 13, 14 and 16 are reader page checks (chapter-end ad, end page, gift and
 * comment drawable) that no reader code asks f1_2 for.
 */
class f1_2Internals(val a: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(arg: Any?): Any? {
        return when (a) {
            0 -> {
                arg as g1_2
                throw NullPointerException()
            }
            1 -> {
                // Observers run while holding the lock on n_2.c, so they must not wait on another
                // thread that needs that lock.
                synchronized(androidx.compose.runtime.snapshots.n_2.c) {
                    val observers = androidx.compose.runtime.snapshots.n_2.i as List<Any?>
                    for (i in 0 until observers.size) {
                        (observers[i] as (Any?) -> Any?).invoke(arg)
                    }
                }
                Unit
            }
            2 -> {
                arg as androidx.compose.runtime.snapshots.k_2
                Unit
            }
            13 -> {
                val view = arg as View
                view is PageView && (view.currentPageItem.isChapterEnd || view.showChapterEndAd)
            }
            14 -> {
                val view = arg as View
                if (view is PageView && view.endPage) {
                    view.mChapterEndAdDrawable
                    true
                } else {
                    false
                }
            }
            16 -> {
                val view = arg as View
                view is PageView && view.mChapterEndGiftAndCommentDrawable != null
            }
            else -> throw IllegalStateException("branch $a")
        }
    }
}
