package model

/**
 * One page of a chapter: its index, the lines on it, the text offset it starts at (-1 for an ad
 * page) and the space left below and the offset reached by its last line.
 */
data class ChapterCell(
    val pageIndex: Int = 0,
    val lines: List<LayoutResult> = emptyList(),
    val start: Int = 0,
    val bottom: Float = 0f,
    val top: Float = 0f,
) {
    /** The text offset the page starts at, where a bookmark on it points. */
    val position: Int
        get() = start

    /** The key a bookmark on this page is stored under. */
    val bookmarkKey: String
        get() = start.toString()

    /** The space left below the page's last line, under the reader's name. */
    val remainingHeight: Float
        get() = bottom
}
