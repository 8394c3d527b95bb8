package com.elritix.data.network.model

/**
 * The device login request: device id, login time and the token derived from them.
 */
data class AuthUuidModel(
    val uuid: String = "",
    val loginTime: Long = 0L,
    val authToken: String = "",
)
