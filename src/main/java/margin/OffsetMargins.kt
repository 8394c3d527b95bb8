package margin

/** A guide tip's shift from where its constraints put it, in pixels (end to the left). */
class OffsetMargins(val start: Int = 0, val top: Int = 0, val end: Int = 0, val bottom: Int = 0)
