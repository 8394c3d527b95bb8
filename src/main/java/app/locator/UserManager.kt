package app.locator

import app.model.User

/** The signed-in account as the reader asks about it; each member hands on to ServiceLocator. */
object UserManager {
    /** An account with a user id counts as signed in. */
    fun isLoggedIn(): Boolean = ServiceLocator.userId() > 0

    fun serverTimeOffset(): Long = ServiceLocator.getServerTimeOffset()

    fun currentUser(): User? = ServiceLocator.getUserProfile()
}
