package session

import app.locator.ServiceLocator

/** The reading section the user chose, as the book click events report it (their section field). */
object SessionInfo {
    @JvmStatic
    fun sessionId(): String = ServiceLocator.getStoreUserId()
}
