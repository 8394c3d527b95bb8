package reward

/**
 * One stage of a staged mission: the mission's position among the staged ones, its reward icon
 * and title, status 1 once the stage is done (else 0), and the stage's reward.
 */
data class StageItem(
    val index: Int,
    val icon: String,
    val title: String,
    val status: Int,
    val reward: Int,
)
