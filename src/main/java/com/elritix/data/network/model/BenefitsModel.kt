package com.elritix.data.network.model

/**
 * The welfare centre: daily, one-off and repeatable tasks, and its banner.
 */
data class BenefitsModel(
    val welfare: List<BenefitItemModel> = emptyList(),
    val once: List<BenefitItemModel> = emptyList(),
    val reusable: List<BenefitItemModel> = emptyList(),
    val linkBanner: LinkBannerModel? = null,
)
