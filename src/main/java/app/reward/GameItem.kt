package app.reward

/**
 * Each reward is summed into GameGroup.totalScore.
 */
data class GameItem(
    val index: Int,
    val desc: String,
    val reward: Int,
    val state: Int,
    val taskTime: Int
)
