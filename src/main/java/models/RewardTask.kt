package models

import app.model.BenefitItem

/** A rewards-tab task as the claim chain reads it: the mission's BenefitItem. */
typealias RewardTask = BenefitItem

/** A bonus task is a staged one: its reward is claimed through the staged call. */
val BenefitItem.bonus: Boolean get() = isStaged
