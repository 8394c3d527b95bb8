package app.book.query

import com.bumptech.glide.request.transition.Transition

/** A Glide transition that hands on to [delegate], the transition it wraps. */
class WrappedTransition : Transition<Any?> {
    @JvmField
    var delegate: Any? = null

    @Suppress("UNCHECKED_CAST")
    override fun transition(current: Any?, adapter: Transition.ViewAdapter): Boolean =
        (delegate as Transition<Any?>).transition(current, adapter)
}
