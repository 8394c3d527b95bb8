package user

import app.locator.ServiceLocator

/** The signed-in user as the settings pages read it: an id above 0 when someone is signed in. */
object UserState {
    fun currentUserId(): Int = ServiceLocator.getUserId()
}
