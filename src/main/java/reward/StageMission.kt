package reward

import app.model.BenefitItem

/** A staged mission and its stages, in order. */
data class StageMission(
    val id: Int,
    val name: String,
    val item: BenefitItem,
    val stages: List<StageItem>,
)
