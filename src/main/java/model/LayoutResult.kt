package model

/**
 * One laid-out line: its segments, whether it is the first line of the text and whether it ends a
 * paragraph, the text offset it starts at, its paragraph index and the width its segments take.
 * top is set when the line is placed on a page.
 */
class LayoutResult(
    val segments: ArrayList<TextSegment>,
    val startsParagraph: Boolean,
    val endsParagraph: Boolean,
    val start: Int,
    val paragraph: Int,
    val width: Float,
) {
    var top: Float = 0f
}
