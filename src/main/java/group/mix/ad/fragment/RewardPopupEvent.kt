package group.mix.ad.fragment

import group.deny.ad.core.network.AdRewardModel

/**
 * A reward the server granted for a reward pop-up's ad, for the user who watched it; [page] is the
 * pop-up's shared placement.
 */
data class RewardPopupEvent(
    val reward: AdRewardModel,
    val userId: Int? = null,
    val page: String = "RewardsPopup",
)
