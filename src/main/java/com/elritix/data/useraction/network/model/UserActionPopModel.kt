package com.elritix.data.useraction.network.model

/**
 * One user-action pop-up: whether it is on, and its actions by key.
 */
data class UserActionPopModel(
    val enabled: Boolean = false,
    val actions: Map<String, UserActionPopActionDetailModel> = emptyMap(),
)
