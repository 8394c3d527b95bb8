package com.elritix.data.network.model

/**
 * One account bound to the user: its kind and its identifier.
 */
data class AccountItemModel(
    val name: String = "",
    val value: String = "",
)
