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
) {
    /** This game in another state: 1 marks it ready to claim. */
    fun withState(state: Int) = copy(state = state)
}
