package session

import app.locator.UserManager
import locator.RepositoryLocator

/** The reader's page events' view of the session: whether someone is signed in, and the data repository. */
object UserSession {
    fun isLoggedIn(): Boolean = UserManager.isLoggedIn()

    fun dataRepository() = RepositoryLocator.dataRepository()
}
