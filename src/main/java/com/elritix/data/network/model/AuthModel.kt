package com.elritix.data.network.model

/**
 * The result of a login: the user and the session token.
 */
data class AuthModel(
    val user: UserModel = UserModel(),
    val token: String = "",
) {
    /** The signed-in user as the app's User (i_2.X's mapping). */
    fun toDomain(): app.model.User = com.facebook.appevents.i_2.X(user)
}
