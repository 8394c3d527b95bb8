package androidx.compose.runtime

import com.alvozo.app.ui.home.HomeExposureViewModel

/**
 * A one-argument step holding its values, by [kind]. Kind 1: a home book stayed in view for its
 * wait (the timer's tick is the argument): its id ([c]) moves from the pending timers of the
 * exposure view model ([d]) to the exposed ids. [a] is the book's sensor data and [b] the page.
 */
class w1_2(
    @JvmField val kind: Int,
    @JvmField val a: Any?,
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        val exposure = d as HomeExposureViewModel
        val bookId = c as String
        exposure.exposedItemIds.add(bookId)
        exposure.itemTimers.remove(bookId)
        return Unit
    }
}
