package com.elritix.data.network.model

/**
 * The result of an avatar upload.
 */
data class UploadAvatarModel(
    val avatarData: UploadAvatarDataModel? = null,
)
