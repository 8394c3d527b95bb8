package com.elritix.common.network.model

/**
 * The plain result of a call that returns no data: a code, its description, an optional message
 * and the reward it granted, if any.
 */
data class MessageModel(
    val code: Int = 0,
    val desc: String = "",
    val message: String = "",
    val rewardValue: Int = 0,
)
