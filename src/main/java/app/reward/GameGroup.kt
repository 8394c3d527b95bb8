/*
 * Bundles a task's games with its benefit item; completed starts true when there are no games or
 * every reuse is finished.
 */
package app.reward

import app.model.BenefitItem

data class GameGroup(
    val taskId: Int,
    val statusCode: String,
    val benefitItem: BenefitItem,
    val games: List<GameItem>
) {
    val totalScore = games.sumOf { it.reward }
    var completed = games.isEmpty() || benefitItem.taskFinishNum == benefitItem.taskReuseNum
}
