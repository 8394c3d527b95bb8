package com.elritix.data.network.model

/**
 * Where an uploaded avatar is now.
 */
data class UploadAvatarDataModel(
    val avatar: String? = null,
)
