package com.elritix.data.network.model

/**
 * The result of a login: the user and the session token.
 */
data class AuthModel(
    val user: UserModel = UserModel(),
    val token: String = "",
)
