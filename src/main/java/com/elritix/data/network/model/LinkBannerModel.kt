package com.elritix.data.network.model

/**
 * A banner link of the welfare centre.
 */
data class LinkBannerModel(
    val iconType: String = "",
    val weblink: String = "",
    val text: String = "",
)
