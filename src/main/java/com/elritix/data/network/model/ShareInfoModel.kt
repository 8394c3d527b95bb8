package com.elritix.data.network.model

/**
 * What a share sends: text, image, link and title.
 */
data class ShareInfoModel(
    val content: String = "",
    val img: String = "",
    val link: String = "",
    val title: String = "",
)
