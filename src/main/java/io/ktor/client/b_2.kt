package io.ktor.client

import app.framework.common.ui.reader_group.sameauthor.SameAuthorAdapter
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.squareup.moshi.Moshi

/**
 * Small initializers in one class, mostly handed to lazy; kind selects the one that runs.
 */
class b_2(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        // A client's concurrent attribute map (Ktor's Attributes(concurrent = true)).
        0 -> io.ktor.util.Attributes(true)
        // LazyContextHolder id 1: the Moshi its readers take as moshi, as id 2's ObjectFactory(7).
        4 -> Moshi.Builder().build()
        5 -> SameAuthorAdapter()
        6 -> EpoxyVisibilityTracker()
        else -> throw IllegalArgumentException("no initializer of kind $kind")
    }
}
