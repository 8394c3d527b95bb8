package com.elritix.data.network.model

/**
 * The user's monthly tickets.
 */
data class MonTicketModel(
    val monthTicketNumber: Int = 0,
)
