package androidx.compose.runtime

/**
 * Library internals that sat in f1_2: branches 0 to 2 are Compose runtime lambdas (a recomposer
 * state, the snapshot apply observers under their private lock, a snapshot read). Nothing in the
 * app builds an f1_2 with those indexes, so this file stays out of the build.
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
            else -> throw IllegalStateException("branch $a")
        }
    }
}
