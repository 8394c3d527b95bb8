package j1

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

/**
 * ConstraintSet under its recovered name: b copies a layout's constraints, a applies them back,
 * c holds each view's constraint by id, whose layout d names the top anchor's fields.
 */
class m_2 : ConstraintSet() {
    val c = LinkedHashMap<Int, Holder>()

    fun b(layout: ConstraintLayout) {
        clone(layout)
        c.clear()
        knownIds.forEach { id -> c[id] = Holder(getConstraint(id).layout) }
    }

    fun a(layout: ConstraintLayout) = applyTo(layout)

    class Holder(layout: Layout) {
        val d = TopAnchor(layout)
    }

    /** A view's top anchor: the views it is tied to, its top margin and its margin when gone. */
    class TopAnchor(private val layout: Layout) {
        var u: Int
            get() = layout.topToTop
            set(value) { layout.topToTop = value }
        var v: Int
            get() = layout.topToBottom
            set(value) { layout.topToBottom = value }
        var J: Int
            get() = layout.topMargin
            set(value) { layout.topMargin = value }
        var Q: Int
            get() = layout.goneTopMargin
            set(value) { layout.goneTopMargin = value }
    }
}
