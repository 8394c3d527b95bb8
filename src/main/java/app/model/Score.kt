package app.model

/**
 * scoreInfo is non-null, so a Score cannot be built without one.
 */
data class Score(
    val isScore :Boolean,
    val target: Int,
    val time: Long,
    val scoreInfo: ScoreInfo
)
