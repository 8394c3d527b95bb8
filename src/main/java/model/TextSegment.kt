package model

/**
 * A piece of chapter text as the line breaker cuts it: where it starts in the text and how long
 * it is, whether it opens or closes a paragraph, whether a line may break after it, whether a
 * space follows it, whether it ends in a hyphenation point, and its text. The width is measured
 * later with the body paint and kept here for packing and drawing (-1 marks a flush marker).
 */
class TextSegment(
    val start: Int,
    val length: Int,
    val paragraphStart: Boolean,
    val paragraphEnd: Boolean,
    val breakHere: Boolean,
    val spaceAfter: Boolean,
    val hyphenated: Boolean,
    val text: CharSequence,
) {
    var width: Float = 0f
}
