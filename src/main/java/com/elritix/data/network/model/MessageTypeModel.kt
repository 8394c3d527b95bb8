package com.elritix.data.network.model

/**
 * A message category with its unread count.
 */
data class MessageTypeModel(
    val type: Int = 0,
    val name: String = "",
    val show: Boolean = false,
    val unreadNum: Int = 0,
    val checked: Int = 0,
)
