package com.elritix.common.network.model

/**
 * A cover image: its full-size and thumbnail addresses.
 */
data class ImageModel(
    val url: String = "",
    val thumbUrl: String = "",
)
