package app.model

// Score and VIP label always keep their fixed values; callers pass only the cover, id and page views.
data class BookDetailTopBook private constructor(
        val vert: String,
        val id: Int,
        val score: Float,
        val totalPv: String,
        val vipBookLabel: Int
) {
    /**
     * Fills score with 0.0f and vipBookLabel with 0, which equals and hashCode still compare.
     */
    constructor(vert: String, id: Int, totalPv: String) : this(vert, id, 0.0f, totalPv, 0)

    /** The vertical cover under the name the detail's top card gives it. */
    val verticalCover: String get() = vert
}
