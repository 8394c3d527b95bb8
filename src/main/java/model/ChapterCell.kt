package model

/**
 * One page of a chapter's body: its index, its lines (each with its top), the text offset of its
 * first line, the space left below the last line and the offset where the next line would go.
 */
class ChapterCell(
    val pageIndex: Int,
    val lines: ArrayList<LayoutResult>,
    val start: Int,
    val bottom: Float,
    val top: Float,
)
