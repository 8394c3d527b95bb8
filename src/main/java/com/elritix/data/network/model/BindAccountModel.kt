package com.elritix.data.network.model

import com.squareup.moshi.JsonClass

/**
 * The accounts bound to the user.
 */
@JsonClass(generateAdapter = true)
data class BindAccountModel(
    val accounts: List<AccountItemModel> = emptyList(),
)
