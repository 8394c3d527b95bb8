package user

import app.locator.ServiceLocator

/** The signed-in account as the comment screens read it: the core store's current user. */
object UserSession {
    fun userId(): Int = ServiceLocator.userId()

    fun nickname(): String = ServiceLocator.store.balanceInfo?.nick ?: ""

    fun avatar(): String = ServiceLocator.store.balanceInfo?.avatar ?: ""
}
