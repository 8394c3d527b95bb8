package androidx.compose.runtime

import androidx.collection.f0_2
import androidx.compose.runtime.internal.i_2
import androidx.compose.runtime.snapshots.j0_2

/**
 * Library internals that sat in g0_2: branch 0 and its constructor are Compose's derived-state
 * dependency recorder (a snapshot state's nesting level in the runtime's private maps). Nothing in
 * the app builds that form, so this file stays out of the build.
 */
class g0_2Internals : (Any?) -> Any? {
    val a_4: Int
    val c: Any?
    val d: Any?
    val e: Any?
    val b: Int

    constructor(c: i0_2, d1: i_2, e: f0_2<Any>, b: Int) {
        a_4 = 0
        this.c = c
        d = d1
        this.e = e
        this.b = b
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(it: Any?): Any? {
        return when (a_4) {
            0 -> {
                val owner = c as i0_2
                val level = d as i_2
                val e = this.e as f0_2<Any>
                if (it === owner) {
                    // Reading the owner from within its own calculation would create a
                    // self-dependency, so it fails immediately.
                    throw IllegalStateException("A derived state calculation cannot read itself")
                }
                if (it is j0_2) {
                    // The distance is the current level minus base b. If the level is 5 and b is
                    // 3, the distance is 2. An earlier recorded 1 would be kept because the
                    // minimum wins.
                    val distance = level.a - b
                    val index = e.a(it)
                    // An absent state starts at Int.MAX_VALUE, so the new distance always replaces
                    // it.
                    val priorDistance = if (index >= 0) e.c[index] else Int.MAX_VALUE
                    val newDistance = minOf(distance, priorDistance)
                    var insertionIndex = e.c(it)
                    if (insertionIndex < 0) {
                        // A negative result is complemented to get the slot to write.
                        insertionIndex = insertionIndex.inv()
                    }
                    e.b[insertionIndex] = it
                    e.c[insertionIndex] = newDistance
                }
                Unit
            }
            else -> throw IllegalStateException("branch $a_4")
        }
    }
}
