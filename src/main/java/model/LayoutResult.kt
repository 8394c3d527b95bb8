package model

/**
 * One laid-out line: its segments, whether it starts or ends a paragraph, the text offset and
 * paragraph number it starts at and its width. top is set when the line is placed on a page.
 */
data class LayoutResult(
    val segments: List<TextSegment>,
    val startsParagraph: Boolean,
    val endsParagraph: Boolean,
    val start: Int,
    val paragraph: Int,
    val width: Float,
) {
    var top: Float = 0f

    /** Whether the line closes its paragraph and which paragraph it is in, under the reader's names. */
    val isParagraphEnd: Boolean get() = endsParagraph
    val paragraphIndex: Int get() = paragraph

    /** A paragraph's comment icon sits on its closing line. */
    val hasComment: Boolean get() = endsParagraph
}
