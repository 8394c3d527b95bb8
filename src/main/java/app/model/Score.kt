package app.model

/**
 * scoreInfo is non-null, so a Score cannot be built without one.
 */
data class Score(
    val isScore :Boolean,
    val target: Int,
    val time: Long,
    val info: ScoreInfo
) {
    /** The score under the name the detail and comment screens read. */
    val scoreInfo: ScoreInfo get() = info
}
