package highlight

/**
 * Where a guide tip stands against its highlighted view, as flags: [base] puts it below the view,
 * [anchor] aligns it with the view's end; [combine] joins two.
 */
class HighlightConstraints(val flags: Int) {
    fun combine(other: HighlightConstraints) = HighlightConstraints(flags or other.flags)

    companion object {
        val base = HighlightConstraints(1)
        val anchor = HighlightConstraints(2)
    }
}
