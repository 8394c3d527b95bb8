package model

/**
 * A run of chapter text the line breaker treats as one unit: where it starts in the text, its
 * length, whether it starts or ends a paragraph, whether a line may break after it, whether a
 * space follows it and whether it ends in a hyphenation point. width is measured later with the
 * paint that draws it (-1 marks a forced flush).
 */
data class TextSegment(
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
